/*
 * Key-type numbers; BACKSPACE marks the delete key in Keypad.TYPES.
 */
package app.keypad;

/**
 * Key types that ButtonStyle.getIcon knows; a key of any other type shows its label.
 */
public class KeyIds
{
	public static final int BACKSPACE = 1;
}
