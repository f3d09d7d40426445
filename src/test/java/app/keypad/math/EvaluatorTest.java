/*
 * Checks Evaluator through its listener: each case evaluates one expression in the test locale and
 * records the result and error id reported.
 */
package app.keypad.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tool.simple.calculator.R;

@RunWith(RobolectricTestRunner.class)
public class EvaluatorTest {
	NumberFormatter formatter = new NumberFormatter(RuntimeEnvironment.getApplication());
	String result;
	int errorId;

	void evaluate(String text) {
		// The key must come back exactly as typed, spaces included.
		new Evaluator(formatter).evaluate(new Expression(text, formatter, true), (key, result, errorId, displayable) -> {
			assertEquals(text, key);
			this.result = result;
			this.errorId = errorId;
		}, true);
	}

	void assertResult(String expected, String text) {
		evaluate(text);
		assertEquals(-1, errorId);
		assertEquals(expected, result);
	}

	void assertError(int expected, String text) {
		evaluate(text);
		assertEquals(expected, errorId);
		assertEquals(null, result);
	}

	@Test
	public void signsPercentAndRounding() {
		// A minus after an operator is a sign: −3 × −2 is 6.
		assertResult("6", "\u22123 \u00d7  \u2212 2");
		assertResult("7", "5 \u2212  \u2212 2");
		assertResult("\u22121.5", "\u22122 + .5");
		assertResult("0.005", "50%%");
		assertResult("1", "1 \u00f7 3 \u00d7 3");
		// Results keep 15 significant digits.
		assertResult("0.333333333333333", "1 \u00f7 3");
		assertResult("12", "12");
	}

	@Test
	public void unfinishedGivesNoResultAndMalformedIsAnError() {
		// Empty input and a trailing operator give neither a result nor an error.
		assertError(-1, "");
		assertError(-1, "5 \u00d7 ");
		assertError(R.string.error_syntax, "5 +  \u00d7 3");
		assertError(R.string.error_syntax, "1.2.3");
		// A lone % has no number before it.
		assertError(R.string.error_syntax, "%");
		assertError(R.string.error_division_by_zero, "2 + 5 \u00f7 0.0");
	}
}
