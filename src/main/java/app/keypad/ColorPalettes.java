/*
 * Holds two parallel color tables for key themes and the listener through which a chosen palette
 * position is reported.
 */
package app.keypad;

import app.colorpicker.dialog.ColorPickerDialog;

public class ColorPalettes {

	public interface Listener {
		/** index is the chosen position in the palette arrays. */
		void colorChosen(int index);
	}

	public ColorPickerDialog owner;
	
	public int index;

	/**
	 * lightColors and darkColors are read with the same index, so both must keep equal length (19
	 * each); valid indexes are 0 to 18.
	 */
	public static final int[] lightColors = {
			0xffe53935,
			0xffd81b60,
			0xff8e24aa,
			0xff5e35b1,
			0xff3949ab,
			0xff1e88e5,
			0xff039be5,
			0xff00acc1,
			0xff00897b,
			0xff43a047,
			0xff7cb342,
			0xffc0ca33,
			0xfffdd835,
			0xffff8f00,
			0xfffb8c00,
			0xfff4511e,
			0xff6d4c41,
			0xff757575,
			0xff546e7a,
	};

	public static final int[] darkColors = {
			0xffc62828,
			0xffad1457,
			0xff6a1b9a,
			0xff4527a0,
			0xff283593,
			0xff1565c0,
			0xff0277bd,
			0xff00838f,
			0xff00695c,
			0xff2e7d32,
			0xff558b2f,
			0xff9e9d24,
			0xfff9a825,
			0xffff8f00,
			0xffef6c00,
			0xffd84315,
			0xff4e342e,
			0xff424242,
			0xff37474f
	};

}
