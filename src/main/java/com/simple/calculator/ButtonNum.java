/*
 * Draws a keypad key itself from two KeyIconDrawer instances, one for the normal look and one for
 * the pressed look, picking one on each draw by the pressed state. setup must run before the key
 * is drawn or clicked, since onDraw and performClick use the fields it sets. A click plays its
 * feedback before the click listener runs.
 */
package com.simple.calculator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.keypad.ButtonStyle;
import app.keypad.FeedbackHelper;
import app.keypad.KeyIconDrawer;
import app.keypad.Settings;

/**
 * A key of the keypad. setup takes the current ButtonStyle; the key is drawn from its pieces in
 * the normal or the pressed state, with the corner size the style was built with.
 */
public class ButtonNum extends View
{
	public Settings settings;
	public ButtonStyle style;
	public KeyIconDrawer normalDrawer, pressedDrawer;

	public ButtonNum(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setup(Settings settings, float textScale, String label, int type, int index)
	{
		this.settings = settings;
		// The style is read once; the key keeps drawing with it until setup runs again.
		style = settings.currentStyle();
		normalDrawer = new KeyIconDrawer(getContext(), settings,
				style.baseDrawable, style.normalFill, style.normalFillAlt, style.normalFillTint,
				style.getIcon(type), style.normalTextColor, label, textScale, 1);
		pressedDrawer = new KeyIconDrawer(getContext(), settings,
				style.pressedBaseDrawable, style.pressedFill, style.pressedFillAlt, style.pressedFillTint,
				style.getIcon(type), style.pressedTextColor, label, textScale, 1);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		int padding = style.buttonPadding;
		(isPressed() ? pressedDrawer : normalDrawer).draw(canvas, style.cornerRadius,
				padding, padding, padding, padding);
	}

	@Override
	public void setPressed(boolean pressed)
	{
		super.setPressed(pressed);
		// Makes onDraw run again so the other drawer is used.
		invalidate();
	}

	@Override
	public boolean performClick()
	{
		FeedbackHelper.playFeedback(settings, this);
		return super.performClick();
	}
}
