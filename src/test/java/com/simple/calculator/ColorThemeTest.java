/*
 * Checks the theme colour picker of MainActivity: it opens from the toolbar menu as a grid with
 * the saved colour marked, a tap recolours the keys and saves the index, and closing without a
 * choice keeps the colour. Each test starts a fresh activity and reads the dialog Robolectric last
 * showed.
 */
package com.simple.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.keypad.ColorPalettes;
import app.keypad.Keypad;
import app.keypad.Settings;

import com.tool.simple.calculator.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorThemeTest {
	MainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	AlertDialog openPicker() {
		activity.toolbar.getMenu().performIdentifierAction(R.id.action_theme, 0);
		// Runs posted work so the dialog exists before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static TextView colorAt(AlertDialog dialog, int position) {
		RecyclerView grid = dialog.findViewById(R.id.colorGrid);
		// The position must already be laid out; otherwise the holder is null and this throws
		// NullPointerException.
		return (TextView) grid.findViewHolderForAdapterPosition(position).itemView;
	}

	@Test
	public void opensGridWithSavedColorMarked() {
		AlertDialog dialog = openPicker();
		assertTrue(dialog.isShowing());
		assertEquals("Select color", shadowOf(dialog).getTitle().toString());
		RecyclerView grid = dialog.findViewById(R.id.colorGrid);
		assertEquals(ColorPalettes.lightColors.length, grid.getAdapter().getItemCount());
		assertEquals(5, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
		for (int i = 0; i < ColorPalettes.lightColors.length; i++) {
			// Only the saved position carries the check mark text.
			assertEquals(i == activity.settings.colorIndex, colorAt(dialog, i).getText().length() > 0);
		}
	}

	@Test
	public void tapRecolorsKeysAndSavesIndex() {
		ButtonNum key = activity.keypad.buttons[Keypad.DELETE];
		AlertDialog dialog = openPicker();
		colorAt(dialog, 9).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(9, activity.settings.colorIndex);
		// A new Settings reads storage, so this proves the index was saved, not only changed in
		// memory.
		assertEquals(9, new Settings(activity).colorIndex);
		// the pressed key and the delete icon take the chosen colour
		key.setPressed(true);
		int padding = key.style.buttonPadding;
		// padding + 1 is the first row inside the key's inset, taken at mid width away from the
		// rounded corners.
		assertEquals(ColorPalettes.lightColors[9], MainActivityTest.draw(key).getPixel(key.getWidth() / 2, padding + 1));
		key.setPressed(false);
		assertEquals(ColorPalettes.lightColors[9], MainActivityTest.draw(key).getPixel(key.getWidth() / 2, key.getHeight() / 2));
	}

	@Test
	public void closeOrBackKeepsColor() {
		AlertDialog dialog = openPicker();
		// Neither the negative button nor back changes the colour.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		dialog = openPicker();
		dialog.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// 1 is the colour index a fresh activity starts with here.
		assertEquals(1, activity.settings.colorIndex);
		assertEquals(ColorPalettes.lightColors[1], activity.keypad.buttons[0].style.pressedFillColor);
	}
}
