/*
 * Starts MainActivity in a fixed 360×720dp xhdpi window, so the saved image is 720×1440 pixels,
 * and feeds the keys property to the keypad one character at a time.
 */
package com.simple.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, not a test: runs the app under Robolectric, taps the keys given in -Dkeys, prints the
 * display and result lines and writes the screen to target/screen.png. Keys are typed as
 * 0123456789.+-* /%C=, with &lt; for delete:
 * mvn -q test -Dtest=Launcher -Dkeys='12+3='
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class Launcher {
	@Test
	public void run() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Without -Dkeys nothing is tapped, but both lines and the image are still produced.
		for (char key : System.getProperty("keys", "").toCharArray()) {
			// the same order as Keypad.LABELS
			int index = "0123456789.+-*/%C<=".indexOf(Character.toUpperCase(key));
			// Upper-casing lets 'c' clear; a character not in the string gives -1 and is skipped.
			if (index >= 0) {
				// performClick also plays the key's feedback.
				activity.keypad.buttons[index].performClick();
			}
		}
		// Runs posted work so the printed text and the drawing are up to date.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("display: " + activity.display.getText());
		System.out.println("result:  " + activity.resultDisplay.getText());

		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target folder must exist, or FileOutputStream throws FileNotFoundException.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen:  target/screen.png");
	}
}
