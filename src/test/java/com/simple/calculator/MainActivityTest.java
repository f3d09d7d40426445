/*
 * Exercises MainActivity end to end under Robolectric: keys are tapped through the keypad views,
 * and the display and result lines, the clipboard, toasts, text size, key drawing and key feedback
 * are checked. Each test builds a fresh activity; the controller is kept so one test can recreate
 * it, and draw is shared with the other screen tests.
 */
package com.simple.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Looper;
import android.os.VibrationAttributes;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.Menu;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.keypad.FeedbackHelper;
import app.keypad.Keypad;

import com.tool.simple.calculator.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/** Taps keys written as 0123456789.+-* /%C=, with &lt; for delete. */
	void type(String keys) {
		for (char key : keys.toCharArray()) {
			// A character outside the string gives index -1 and an ArrayIndexOutOfBoundsException.
			activity.keypad.buttons["0123456789.+-*/%C<=".indexOf(key)].performClick();
		}
	}

	String display() {
		return activity.display.getText().toString();
	}

	String result() {
		return activity.resultDisplay.getText().toString();
	}

	static Bitmap draw(ButtonNum key) {
		// The key must already be laid out: a zero width or height makes createBitmap throw
		// IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(key.getWidth(), key.getHeight(), Bitmap.Config.ARGB_8888);
		key.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void startsWithMenuAndDrawnKeypad() {
		Menu menu = activity.toolbar.getMenu();
		assertEquals("Settings", menu.findItem(R.id.action_setting).getTitle().toString());
		assertEquals("Theme color", menu.findItem(R.id.action_theme).getTitle().toString());
		for (int i = 0; i < Keypad.COUNT; i++) {
			ButtonNum key = activity.keypad.buttons[i];
			Bitmap bitmap = draw(key);
			// the key's top edge has the fill, its outer corner is rounded off
			int padding = key.style.buttonPadding;
			assertEquals(key.style.normalFillColor, bitmap.getPixel(key.getWidth() / 2, padding + 1));
			// 0 is a fully transparent pixel: the inset corner lies outside the rounded key.
			assertEquals(0, bitmap.getPixel(padding + 1, padding + 1));
		}
	}

	@Test
	public void typingShowsGroupedExpressionAndLiveResult() {
		type("1234.5678");
		assertEquals("1,234.5678", display());
		// The live result is grouped like the display.
		assertEquals("1,234.5678", result());
		type("+1000");
		assertEquals("1,234.5678 + 1,000", display());
		assertEquals("2,234.5678", result());
	}

	@Test
	public void equalsPutsResultInPlaceAndTypingGoesOn() {
		type("0.1+0.2=");
		assertEquals("0.3", display());
		// After equals the result replaces the expression and the result line empties; BigDecimal
		// makes 0.1 + 0.2 exactly 0.3.
		assertEquals("", result());
		type("*10");
		// Typing goes on from the result: 0.3 × 10 is 3.
		assertEquals("0.3 × 10", display());
		assertEquals("3", result());
		type("C2+3*4-10/4=");
		// 2 + 3 × 4 − 10 ÷ 4 is 2 + 12 − 2.5.
		assertEquals("11.5", display());
		type("C200+50%=");
		// Percent is a hundredth of its own number: 200 + 0.5, not 200 + 100.
		assertEquals("200.5", display());
		type("C2-5=+1=");
		// 2 − 5 is −3, and −3 + 1 is −2, written with the minus sign.
		assertEquals("\u22122", display());
	}

	@Test
	@Config(qualifiers = "de")
	public void localeSeparatorsAreUsed() {
		type("1234.5+1");
		// The German locale swaps the separators, and the typed dot becomes ','.
		assertEquals("1.234,5 + 1", display());
		assertEquals("1.235,5", result());
		activity.keypad.buttons[Keypad.DELETE].performLongClick();
		activity.keypad.buttons[Keypad.DELETE].performLongClick();
		// The first long press removes the trailing '1', the second the ' + '.
		assertEquals("1.234,5", display());
		activity.display.performLongClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// Copies drop the grouping separator but keep the decimal one.
		assertEquals("1234,5", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void errorShowsMessageAndIncompleteEqualsChangesNothing() {
		type("5/0");
		// An error shows no live result.
		assertEquals("", result());
		type("=");
		assertEquals("Can't divide by 0", display());
		// The error message replaces the display and the expression is emptied.
		assertEquals(0, activity.expression.length());
		type("5+=");
		assertEquals("5 + ", display());
		assertEquals("", result());
		// An unfinished equals leaves the display and expression as they were and sets incomplete.
		assertTrue(activity.expression.incomplete);
		type("*3=");
		// '5 + × 3' fails as a syntax error.
		assertEquals("Error", display());
	}

	@Test
	public void clearEmptiesBothLines() {
		type("12+3");
		type("C");
		assertEquals("", display());
		assertEquals("", result());
		assertEquals(0, activity.expression.length());
	}

	@Test
	public void deleteRemovesLastCharacterOrToken() {
		ButtonNum delete = activity.keypad.buttons[Keypad.DELETE];
		type("123+");
		type("<");
		// One tap removes a trailing operator token whole.
		assertEquals("123", display());
		type("<");
		// A further tap removes single characters: '123' becomes '12'.
		assertEquals("12", display());
		type("+34");
		delete.performLongClick();
		// A long press removes the whole trailing number.
		assertEquals("12 + ", display());
		type("-");
		delete.performLongClick();
		// After '−' is typed on '12 + ', one long press goes back to '12', whose result shows
		// again.
		assertEquals("12", display());
		assertEquals("12", result());
		delete.performLongClick();
		assertEquals("", display());
	}

	@Test
	public void longPressCopiesTextWithoutGrouping() {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		activity.resultDisplay.performLongClick();
		// An empty result line copies nothing and shows no toast.
		assertNull(clipboard.getPrimaryClip());
		assertNull(ShadowToast.getTextOfLatestToast());
		type("1234*2");
		activity.resultDisplay.performLongClick();
		// The result 2,468 is copied as 2468.
		assertEquals("2468", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
		activity.display.performLongClick();
		assertEquals("1234 × 2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void expressionSurvivesRecreateAndTextSizeFollowsWrapping() {
		type("12+3");
		controller.recreate();
		activity = controller.get();
		assertEquals("12 + 3", display());
		// The expression survives recreation and its result is computed again.
		assertEquals("15", result());

		float normal = activity.display.getTextSize();
		type("1234567890123456789012345");
		// Runs the posted size change after the 25 digits wrap.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.smallTextSize, activity.display.getTextSize(), 0);
		assertNotEquals(normal, activity.display.getTextSize(), 0);
		type("C");
		// Clearing returns the text to its normal size.
		assertEquals(normal, activity.display.getTextSize(), 0);
	}

	@Test
	public void keyPressGivesTheFeedbackTheSettingsAsk() {
		// the key's haptic feedback and the beeps are counted
		List<Integer> haptics = new ArrayList<>();
		int[] beeps = {0};
		// Key 7's private mVibrator is replaced by reflection with a fake that records each haptic
		// constant.
		ReflectionHelpers.setField(activity.keypad.buttons[7], "mVibrator", new Vibrator() {
			public boolean hasVibrator() { return true; }
			public boolean hasAmplitudeControl() { return false; }
			public void vibrate(int uid, String pkg, VibrationEffect effect, String reason, VibrationAttributes attributes) { }
			public void cancel() { }
			public void cancel(int usageFilter) { }
			@Override
			public void performHapticFeedback(int constant, boolean always, String reason, boolean fromIme) {
				haptics.add(constant);
			}
		});
		type("7");
		// Vibration is off by default, so the first tap gives no haptic.
		assertEquals(0, haptics.size());

		activity.toolbar.getMenu().performIdentifierAction(R.id.action_setting, 0);
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		((CheckBox) dialog.findViewById(R.id.checkBoxVibrate)).setChecked(true);
		((CheckBox) dialog.findViewById(R.id.checkBoxBeep)).setChecked(true);
		dialog.dismiss();
		// Replaces the shared FeedbackHelper's audio manager to count key sounds.
		FeedbackHelper.instance.audioManager = new AudioManager(activity) {
			@Override
			public void playSoundEffect(int effectType, float volume) {
				assertEquals(AudioManager.FX_KEYPRESS_STANDARD, effectType);
				beeps[0]++;
			}
		};
		type("7");
		// With both boxes checked, one tap gives one KEYBOARD_TAP haptic and one keypress sound.
		assertEquals(Arrays.asList(HapticFeedbackConstants.KEYBOARD_TAP), haptics);
		assertEquals(1, beeps[0]);
	}
}
