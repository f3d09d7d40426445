package com.simple.calculator;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.keypad.Keypad;

import com.tool.simple.calculator.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startsWithKeypad() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int i = 0; i < Keypad.COUNT; i++) {
			activity.keypad.buttons[i].performClick();
		}
		System.out.println("display " + ((TextView) activity.findViewById(R.id.textView1)).getText());
	}
}
