/*
 * Keeps the typed expression as a CharSequence backed by a StringBuilder, so it can be shown and
 * evaluated directly; append turns '.' into the locale's separator, and incomplete carries the
 * unfinished-equals state.
 */
package app.keypad.math;

/**
 * The expression being typed, without grouping separators. A typed "." becomes the locale's
 * decimal separator.
 */
public class Expression implements CharSequence
{
	public final StringBuilder text = new StringBuilder();

	public final NumberFormatter formatter;

	/**
	 * Set when equals found the expression unfinished, cleared once a result or an error was shown.
	 */
	public boolean incomplete;

	public Expression(String content, NumberFormatter formatter, boolean incomplete)
	{
		this.formatter = formatter;
		this.incomplete = incomplete;
		// null content leaves the expression empty.
		if (content != null) {
			append(content);
		}
	}

	public void append(CharSequence s)
	{
		// Every '.' in s is replaced, so with ',' as separator '1.5' is stored as '1,5'.
		text.append(s.toString().replace('.', formatter.decimalSeparator));
	}

	public void delete(int start, int end)
	{
		// start is inclusive and end exclusive; an end past the length stops at the end.
		text.delete(start, end);
	}

	public void clear()
	{
		text.setLength(0);
	}

	@Override
	public int length()
	{
		return text.length();
	}

	@Override
	public char charAt(int index)
	{
		return text.charAt(index);
	}

	@Override
	public CharSequence subSequence(int start, int end)
	{
		return text.subSequence(start, end);
	}

	@Override
	public String toString()
	{
		return text.toString();
	}
}
