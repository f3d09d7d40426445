/*
 * Checks the settings dialog opened from the toolbar menu. It shows the current Settings, and its
 * corner bar reshapes the keys at once, while the values reach storage only when the dialog is
 * closed with its positive button. The dark mode box recreates the activity in the other theme.
 * App.onCreate and new Settings are used to read back what was stored.
 */
package com.simple.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.keypad.Settings;

import com.tool.simple.calculator.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsDialogTest {
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	AlertDialog openSettings() {
		activity.toolbar.getMenu().performIdentifierAction(R.id.action_setting, 0);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void opensShowingCurrentSettings() {
		// Set in memory before opening, so the dialog must read them from Settings; a radius of
		// 0.25 shows as progress 25.
		activity.settings.cornerRadius = 0.25f;
		activity.settings.vibrateEnabled = true;
		AlertDialog dialog = openSettings();
		assertTrue(dialog.isShowing());
		assertEquals("Settings", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
		assertEquals(25, ((SeekBar) dialog.findViewById(R.id.seekBarCornerSize)).getProgress());
		assertFalse(((CheckBox) dialog.findViewById(R.id.checkBoxBeep)).isChecked());
		assertTrue(((CheckBox) dialog.findViewById(R.id.checkBoxVibrate)).isChecked());
		assertFalse(((CheckBox) dialog.findViewById(R.id.checkBoxDarkMode)).isChecked());
	}

	@Test
	public void barReshapesKeysAndCloseSavesForRestart() {
		ButtonNum key = activity.keypad.buttons[5];
		int padding = key.style.buttonPadding;
		// With the default radius the corner pixel lies outside the rounded key.
		assertEquals(0, MainActivityTest.draw(key).getPixel(padding + 1, padding + 1));

		AlertDialog dialog = openSettings();
		SeekBar bar = dialog.findViewById(R.id.seekBarCornerSize);
		// the arrow key moves the bar as a user does, a step a press
		for (int i = 0; i < 100; i++) {
			bar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		}
		// 100 steps take the bar from 100, a radius of 1, down to 0, and the radius follows the
		// bar at once.
		assertEquals(0, activity.settings.cornerRadius, 0);
		// With radius 0 the corner pixel now holds the fill.
		assertEquals(key.style.normalFillColor, MainActivityTest.draw(key).getPixel(padding + 1, padding + 1));
		((CheckBox) dialog.findViewById(R.id.checkBoxBeep)).setChecked(true);
		((CheckBox) dialog.findViewById(R.id.checkBoxVibrate)).setChecked(true);

		App app = (App) activity.getApplication();
		// onCreate reloads Settings from storage; the radius is still 1, so nothing is saved while
		// the dialog is open.
		app.onCreate();
		assertEquals(1, app.settings.cornerRadius, 0);
		// The positive button saves the changes and closes the dialog.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		app.onCreate();
		assertEquals(0, app.settings.cornerRadius, 0);
		assertTrue(app.settings.beepEnabled);
		assertTrue(app.settings.vibrateEnabled);
		assertFalse(app.settings.darkMode);
	}

	@Test
	public void darkModeRecreatesInDarkThemeAndBack() {
		MainActivity light = activity;
		AlertDialog dialog = openSettings();
		((CheckBox) dialog.findViewById(R.id.checkBoxDarkMode)).setChecked(true);
		// Checking dark mode closes the dialog and recreates the activity at once; controller.get
		// then returns the new instance.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		activity = controller.get();
		assertNotSame(light, activity);
		assertDark(true);
		// Dark mode is stored as well.
		assertTrue(new Settings(activity).darkMode);

		dialog = openSettings();
		// The reopened dialog shows dark mode checked.
		assertTrue(((CheckBox) dialog.findViewById(R.id.checkBoxDarkMode)).isChecked());
		((CheckBox) dialog.findViewById(R.id.checkBoxDarkMode)).setChecked(false);
		shadowOf(Looper.getMainLooper()).idle();
		activity = controller.get();
		assertDark(false);
		assertFalse(new Settings(activity).darkMode);
	}

	/**
	 * Checks the theme's window background, which style object the keys use, their fill colour and
	 * the display's text colour.
	 */
	void assertDark(boolean dark) {
		TypedValue background = new TypedValue();
		activity.getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
		assertEquals(dark ? Color.BLACK : activity.getColor(R.color.bkgr), background.data);
		assertSame(dark ? activity.settings.darkStyle : activity.settings.lightStyle, activity.keypad.buttons[0].style);
		assertEquals(activity.getColor(dark ? R.color.buttonNumNormalDark : R.color.buttonNumNormal),
				activity.keypad.buttons[0].style.normalFillColor);
		assertEquals(dark ? Color.WHITE : Color.BLACK, activity.display.getCurrentTextColor());
	}
}
