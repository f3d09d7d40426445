/*
 * Evaluates a typed expression by recursive descent. evaluate strips spaces and resets the cursor;
 * sum combines + and −, taking each operand from product, which combines × and ÷ over operands
 * from factor, which reads signs, numbers and %. The three share source and position, each
 * consuming characters and stopping at the first one it cannot use. Failures arrive as exceptions
 * that evaluate turns into a string resource id, and the listener is called once per evaluate.
 */
package app.keypad.math;

import com.tool.simple.calculator.R;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Computes an expression of numbers, + − × ÷ and a trailing % on a number (a hundredth of it),
 * with × and ÷ before + and −, and a − before a number or after an operator as its sign.
 */
public class Evaluator
{
	public interface ResultListener
	{
		/**
		 * key is the expression as evaluated; result is null when it is unfinished or in error;
		 * errorId is a string resource, or -1 when there is no error.
		 */
		void showResult(String key, String result, int errorId, boolean displayable);
	}

	/**
	 * Its decimalSeparator is the only non-digit that factor accepts inside a number.
	 */
	public final NumberFormatter formatter;

	/**
	 * Parser state shared by sum, product and factor; evaluate resets it, so one instance runs one
	 * evaluation at a time.
	 */
	public String source;
	public int position;

	public Evaluator(NumberFormatter formatter)
	{
		this.formatter = formatter;
	}

	public void evaluate(Expression expression, ResultListener listener, boolean displayable)
	{
		String key = expression.toString();
		String result = null;
		int errorId = -1;
		source = key.replace(" ", "");
		position = 0;
		// Nothing typed yet, or an operator still waiting for its number
		if (!source.isEmpty() && "+\u2212\u00d7\u00f7".indexOf(source.charAt(source.length() - 1)) < 0) {
			try {
				BigDecimal value = sum();
				// Characters left over mean the parsers stopped early, as in '3%5', where 5
				// follows the percent; that counts as a syntax error.
				if (position < source.length()) {
					throw new NumberFormatException();
				}
				result = formatter.format(value);
			} catch (ArithmeticException e) {
				errorId = R.string.error_division_by_zero;
			} catch (NumberFormatException e) {
				errorId = R.string.error_syntax;
			}
		}
		// Called for empty or unfinished input as well, with result null and errorId -1.
		listener.showResult(key, result, errorId, displayable);
	}

	public BigDecimal sum()
	{
		BigDecimal value = product();
		while (position < source.length()) {
			char op = source.charAt(position);
			if (op == '+') {
				position++;
				// Operands combine left to right, each step rounded to 16 significant digits; in
				// '5−−2' the second minus is a sign, giving 5 − (−2) = 7.
				value = value.add(product(), MathContext.DECIMAL64);
			} else if (op == NumberFormatter.MINUS) {
				position++;
				value = value.subtract(product(), MathContext.DECIMAL64);
			} else {
				break;
			}
		}
		return value;
	}

	public BigDecimal product()
	{
		// Calling product for each sum operand makes × and ÷ bind tighter: '2+3×4−10÷4' is 2 + 12
		// − 2.5 = 11.5.
		BigDecimal value = factor();
		while (position < source.length()) {
			char op = source.charAt(position);
			if (op == '\u00d7') {
				position++;
				value = value.multiply(factor(), MathContext.DECIMAL64);
			} else if (op == '\u00f7') {
				position++;
				BigDecimal divisor = factor();
				// signum catches every form of zero, so '5÷0.0' fails here as division by zero.
				if (divisor.signum() == 0) {
					throw new ArithmeticException("division by zero");
				}
				// 1÷3 gives 0.3333333333333333 (16 digits); times 3 that is 0.9999999999999999,
				// which the 15-digit rounding in format turns into 1.
				value = value.divide(divisor, MathContext.DECIMAL64);
			} else {
				break;
			}
		}
		return value;
	}

	public BigDecimal factor()
	{
		if (position < source.length() && source.charAt(position) == NumberFormatter.MINUS) {
			position++;
			// Each leading minus negates again, so '−−3' is 3.
			return factor().negate();
		}
		int start = position;
		while (position < source.length() && (Character.isDigit(source.charAt(position))
				|| source.charAt(position) == formatter.decimalSeparator)) {
			position++;
		}
		// BigDecimal rejects an empty number or a second separator, as a syntax error
		BigDecimal value = new BigDecimal(source.substring(start, position).replace(formatter.decimalSeparator, '.'));
		while (position < source.length() && source.charAt(position) == '%') {
			position++;
			// Each % is a hundredth: '50%%' is 0.5, then 0.005.
			value = value.movePointLeft(2);
		}
		return value;
	}
}
