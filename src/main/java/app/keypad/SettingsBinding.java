/*
 * Adapts the color picker's selection callback to ColorPalettes.Listener, passing the picked
 * position through unchanged as the palette index.
 */
package app.keypad;

import app.colorpicker.dialog.ColorPickerDialog;

public class SettingsBinding implements ColorPickerDialog.Listener
{
	public final ColorPalettes palettes;
	public final ColorPalettes.Listener listener;

	public SettingsBinding(ColorPalettes palettes, ColorPalettes.Listener listener)
	{
		this.palettes = palettes;
		this.listener = listener;
	}

	@Override
	public void onColorSelected(int position)
	{
		listener.colorChosen(position);
	}
}
