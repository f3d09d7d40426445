/*
 * Formats the calculator display: groups the digits of whole parts, tests whether a character
 * belongs to a number, builds a text layout like another one for new text, and converts dp to
 * pixels. The methods keep no state and are called independently.
 */
package app.keypad;

import android.content.Context;
import android.text.DynamicLayout;
import android.text.Layout;
import android.util.TypedValue;

import java.text.DecimalFormatSymbols;

/**
 * Helpers of the calculator screen: formatting the display text and sizes.
 */
public class ScreenHelper
{
	/**
	 * Puts groupingSeparator between each three digits of the whole part of every number in
	 * content; digits after decimalSeparator stay as they are. null gives null.
	 */
	public static String groupDigits(CharSequence content, char decimalSeparator, char groupingSeparator)
	{
		if (content == null) {
			return null;
		}
		StringBuilder out = new StringBuilder();
		// True while inside the digits after a decimal separator; any other non-digit, such as a
		// space or an operator, ends it.
		boolean fraction = false;
		for (int at = 0; at < content.length(); at++) {
			char c = content.charAt(at);
			out.append(c);
			if (!Character.isDigit(c)) {
				fraction = c == decimalSeparator;
			} else if (!fraction) {
				// digits still to come in this whole part; a separator goes before each three
				int rest = 0;
				while (at + rest + 1 < content.length() && Character.isDigit(content.charAt(at + rest + 1))) {
					rest++;
				}
				// rest counts only the digits that directly follow, so '1234.5678' gets a
				// separator after '1' (rest 3) and none after '4' (rest 0), giving '1,234.5678'.
				if (rest > 0 && rest % 3 == 0) {
					out.append(groupingSeparator);
				}
			}
		}
		return out.toString();
	}

	/** Whether c belongs to a number: a digit or the decimal separator. */
	public static boolean isNumberChar(char c)
	{
		// Uses the default locale's separator, not the one a context's configuration would give.
		return Character.isDigit(c) || c == DecimalFormatSymbols.getInstance().getDecimalSeparator();
	}

	/** A layout like the given one, of the same paint, width and spacing, for text. */
	public static DynamicLayout copyLayout(Layout layout, CharSequence text, boolean includePad)
	{
		return new DynamicLayout(text, layout.getPaint(), layout.getWidth(), layout.getAlignment(),
				layout.getSpacingMultiplier(), layout.getSpacingAdd(), includePad);
	}

	/** dp in whole pixels of the context's display. */
	public static int dpToPx(int dp, Context context)
	{
		// The float is truncated: 3dp at density 1.5 is 4.5 and gives 4.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}
}
