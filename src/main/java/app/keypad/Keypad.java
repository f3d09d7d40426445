/*
 * Describes the 19 calculator keys as parallel tables that share one index: 0–9 are the digits,
 * then dot, plus, minus, times, divide, percent, clear, delete and equals. A key's view id, label,
 * appended text and type all sit at its index, and buttons holds its view there too. Adding or
 * moving a key means changing every array in step, and COUNT with them.
 */
package app.keypad;

import com.simple.calculator.ButtonNum;
import com.tool.simple.calculator.R;

/**
 * The 19 keys of the main screen. The arrays are read with the same index: the key's view id in
 * activity_main, its label, what it appends to the expression and its type.
 */
public class Keypad
{
	public static final int COUNT = 19;

	/**
	 * Positions of buttonClear, buttonDelete and buttonEquals in BUTTON_IDS; these are the keys
	 * whose INPUTS entry is null.
	 */
	public static final int CLEAR = 16, DELETE = 17, EQUALS = 18;

	public static final int[] BUTTON_IDS = {
			R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
			R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9,
			R.id.buttonDot, R.id.buttonPlus, R.id.buttonMinus, R.id.buttonMultiply, R.id.buttonDivide,
			R.id.buttonPercent, R.id.buttonClear, R.id.buttonDelete, R.id.buttonEquals
	};

	public static final String[] LABELS = {
			"0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
			".", "+", "\u2212", "\u00d7", "\u00f7", "%", "C", "DEL", "="
	};

	/**
	 * Operators are appended with a space on each side, so the display can wrap between them.
	 * CLEAR, DELETE and EQUALS append nothing.
	 */
	public static final String[] INPUTS = {
			"0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
			".", " + ", " \u2212 ", " \u00d7 ", " \u00f7 ", "%", null, null, null
	};

	public static final int[] TYPES = {
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, KeyIds.BACKSPACE, 0
	};

	/**
	 * Trailing pieces that delete removes whole.
	 */
	public static final String[] TOKENS = {
			" + ", " \u2212 ", " \u00d7 ", " \u00f7 "
	};

	/**
	 * Views in key order, each null until assigned.
	 */
	public final ButtonNum[] buttons = new ButtonNum[COUNT];
}
