/*
 * Reads the locale's decimal and grouping separators once, at construction, and writes results in
 * the expression's own notation so a result can be typed on.
 */
package app.keypad.math;

import android.content.Context;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormatSymbols;

/**
 * The separators of the context's locale, and results written the way the expression is typed:
 * plain digits, this decimal separator and no grouping.
 */
public class NumberFormatter
{
	public static final char MINUS = '\u2212';

	/** Results are rounded to this many significant digits. */
	public static final MathContext RESULT_PRECISION = new MathContext(15);

	public final char decimalSeparator;
	public final char groupingSeparator;

	public NumberFormatter(Context context)
	{
		DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(
				context.getResources().getConfiguration().locale);
		decimalSeparator = symbols.getDecimalSeparator();
		groupingSeparator = symbols.getGroupingSeparator();
	}

	public String format(BigDecimal value)
	{
		// 1÷3 rounds to 0.333333333333333; stripping zeros turns 1000 into 1E+3, which
		// toPlainString writes back as '1000'.
		String text = value.round(RESULT_PRECISION).stripTrailingZeros().toPlainString();
		// The sign becomes MINUS so that Evaluator.factor reads it when a result is reused.
		return text.replace('.', decimalSeparator).replace('-', MINUS);
	}
}
