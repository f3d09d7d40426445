/*
 * Builds one key theme. It copies the given colors, reads padding and text sizes from dimension
 * resources, and makes nine separately tinted instances of one corner vector drawable plus flat
 * ColorDrawables for each color role. The static create method takes the fixed colors for the
 * light or dark variant from color resources and slots in the two palette colors it is given. All
 * drawables are built once in the constructor, so a different color needs a new instance.
 */
package app.keypad;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.tool.simple.calculator.R;

public class ButtonStyle
{
	public float cornerRadius;
	/**
	 * Pixel sizes read once in the constructor; getDimensionPixelSize rounds each resource value
	 * to whole pixels.
	 */
	public int smallTextSize;
	public int largeTextSize;
	public int buttonPadding;

	/** Label size of a key against its height; CLEAR and DELETE take the small one. */
	public float textScale = 0.4f, smallTextScale = 0.3f;

	/**
	 * Raw ARGB ints as passed in; the drawables below are derived from them only at construction
	 * and do not follow later writes to these fields.
	 */
	public int normalFillColor, pressedFillColor;
	public int normalBaseColor;
	public int normalTopColor, pressedTopColor, focusedTopColor;
	public int normalBorderColor, pressedBorderColor, focusedBorderColor;
	public int iconColor;
	public int normalTextColor, pressedTextColor;
	public int iconTintColor, secondaryTextColor, disabledColor;

	/**
	 * Tinted, wrapped instances of the corner vector, each with its own mutated state so one tint
	 * never changes another.
	 */
	public Drawable baseDrawable;
	public Drawable pressedBaseDrawable;
	public Drawable normalDrawable, topDrawable;
	public Drawable pressedDrawable, pressedTopDrawable;
	public Drawable focusedDrawable, focusedTopDrawable, focusedBorderDrawable;

	/**
	 * Each flat color comes as two separate ColorDrawable instances of the same color, so two
	 * views can each hold one without sharing bounds.
	 */
	public Drawable normalFill, normalFillAlt;
	public Drawable pressedFillAlt, pressedFill;
	public Drawable normalBorderFillAlt, normalBorderFill;
	public Drawable topFill, topFillAlt;
	public Drawable pressedTopFillAlt, pressedTopFill;
	public Drawable focusedTopFillAlt, focusedTopFill;
	public Drawable borderFill, borderFillAlt;
	public Drawable focusedFillAlt, focusedFill;
	public Drawable focusedBorderFillAlt, focusedBorderFill;

	/**
	 * One more flat instance per role; focusedBorderTint takes pressedBorderColor and
	 * focusedFillTint takes focusedBorderColor, so check the constructor for the color behind
	 * each.
	 */
	public Drawable normalFillTint;
	public Drawable pressedFillTint;
	public Drawable normalBorderTint;
	public Drawable topTint;
	public Drawable pressedTopTint;
	public Drawable focusedTopTint;
	public Drawable borderTint;
	public Drawable focusedBorderTint;
	public Drawable focusedFillTint;

	/**
	 * Tinted with iconTintColor, which create fills with the palette's normal key color.
	 */
	public Drawable backspaceIcon;

	public Context context;

	/**
	 * Every drawable and size is built eagerly here, so the context must resolve the button
	 * dimensions and drawable resources when this runs.
	 */
	public ButtonStyle(Context context,
					   float cornerRadius, boolean darkMode,
					   int normalFillColor, int pressedFillColor,
					   int normalBaseColor,
					   int normalTopColor, int pressedTopColor, int focusedTopColor,
					   int normalBorderColor, int pressedBorderColor, int focusedBorderColor,
					   int iconColor,
					   int normalTextColor, int pressedTextColor,
					   int iconTintColor, int secondaryTextColor, int disabledColor)
	{
		this.context = context;

		this.normalFillColor = normalFillColor;
		this.pressedFillColor = pressedFillColor;
		this.normalBaseColor = normalBaseColor;
		this.normalTopColor = normalTopColor;
		this.pressedTopColor = pressedTopColor;
		this.focusedTopColor = focusedTopColor;
		this.normalBorderColor = normalBorderColor;
		this.pressedBorderColor = pressedBorderColor;
		this.focusedBorderColor = focusedBorderColor;
		this.iconColor = iconColor;
		this.normalTextColor = normalTextColor;
		this.pressedTextColor = pressedTextColor;
		this.iconTintColor = iconTintColor;
		this.secondaryTextColor = secondaryTextColor;
		this.disabledColor = disabledColor;

		this.cornerRadius = cornerRadius;
		buttonPadding = context.getResources().getDimensionPixelSize(R.dimen.button_padding);
		largeTextSize = context.getResources().getDimensionPixelSize(R.dimen.scr_num_large);
		smallTextSize = context.getResources().getDimensionPixelSize(R.dimen.scr_num_small);

		baseDrawable = ContextCompat.getDrawable(this.context, R.drawable.corner_ios_vector);
		// mutate gives this drawable its own state, so tinting it does not change other drawables
		// loaded from the same resource.
		baseDrawable = baseDrawable.mutate();

		// Copies are cloned from the mutated, still unwrapped drawable before it is wrapped below,
		// and each clone is mutated again so the nine tints stay independent.
		pressedBaseDrawable = baseDrawable.getConstantState().newDrawable().mutate();
		normalDrawable = baseDrawable.getConstantState().newDrawable().mutate();
		topDrawable = baseDrawable.getConstantState().newDrawable().mutate();
		pressedDrawable = baseDrawable.getConstantState().newDrawable().mutate();
		pressedTopDrawable = baseDrawable.getConstantState().newDrawable().mutate();
		focusedDrawable = baseDrawable.getConstantState().newDrawable().mutate();
		focusedTopDrawable = baseDrawable.getConstantState().newDrawable().mutate();
		focusedBorderDrawable = baseDrawable.getConstantState().newDrawable().mutate();

		// wrap returns a drawable that accepts tint on every API level; the result must replace
		// the field, because the tint is applied to the wrapper.
		baseDrawable = DrawableCompat.wrap(baseDrawable);
		pressedBaseDrawable = DrawableCompat.wrap(pressedBaseDrawable);
		normalDrawable = DrawableCompat.wrap(normalDrawable);
		topDrawable = DrawableCompat.wrap(topDrawable);
		pressedDrawable = DrawableCompat.wrap(pressedDrawable);
		pressedTopDrawable = DrawableCompat.wrap(pressedTopDrawable);
		focusedDrawable = DrawableCompat.wrap(focusedDrawable);
		focusedTopDrawable = DrawableCompat.wrap(focusedTopDrawable);
		focusedBorderDrawable = DrawableCompat.wrap(focusedBorderDrawable);

		DrawableCompat.setTint(baseDrawable, normalFillColor);
		DrawableCompat.setTint(pressedBaseDrawable, pressedFillColor);
		DrawableCompat.setTint(normalDrawable, normalBaseColor);
		DrawableCompat.setTint(focusedDrawable, normalBorderColor); // Note: Focused <-> Normal Border exchanged
		DrawableCompat.setTint(focusedTopDrawable, pressedBorderColor);
		DrawableCompat.setTint(focusedBorderDrawable, focusedBorderColor);

		// The top group takes the top colors in the order normal, pressed, focused across
		// topDrawable, pressedDrawable and pressedTopDrawable.
		DrawableCompat.setTint(topDrawable, normalTopColor);
		DrawableCompat.setTint(pressedDrawable, pressedTopColor);
		DrawableCompat.setTint(pressedTopDrawable, focusedTopColor);

		// Flat colors need no mutate or wrap, since each ColorDrawable is a new instance holding
		// its own color.
		normalFill = new ColorDrawable(normalFillColor);
		normalFillAlt = new ColorDrawable(normalFillColor);

		topFill = new ColorDrawable(normalTopColor);
		topFillAlt = new ColorDrawable(normalTopColor);

		borderFill = new ColorDrawable(normalBorderColor);
		borderFillAlt = new ColorDrawable(normalBorderColor);

		pressedFill = new ColorDrawable(pressedFillColor);
		pressedFillAlt = new ColorDrawable(pressedFillColor);

		pressedTopFill = new ColorDrawable(pressedTopColor);
		pressedTopFillAlt = new ColorDrawable(pressedTopColor);

		focusedFill = new ColorDrawable(pressedBorderColor);
		focusedFillAlt = new ColorDrawable(pressedBorderColor);

		normalBorderFill = new ColorDrawable(normalBaseColor);
		normalBorderFillAlt = new ColorDrawable(normalBaseColor);

		focusedTopFill = new ColorDrawable(focusedTopColor);
		focusedTopFillAlt = new ColorDrawable(focusedTopColor);

		focusedBorderFill = new ColorDrawable(focusedBorderColor);
		focusedBorderFillAlt = new ColorDrawable(focusedBorderColor);

		normalFillTint = new ColorDrawable(normalFillColor);
		pressedFillTint = new ColorDrawable(pressedFillColor);
		normalBorderTint = new ColorDrawable(normalBaseColor);

		topTint = new ColorDrawable(normalTopColor);
		pressedTopTint = new ColorDrawable(pressedTopColor);
		focusedTopTint = new ColorDrawable(focusedTopColor);

		borderTint = new ColorDrawable(normalBorderColor);
		focusedBorderTint = new ColorDrawable(pressedBorderColor);
		focusedFillTint = new ColorDrawable(focusedBorderColor);

		// Set icon resources
		backspaceIcon = ContextCompat.getDrawable(this.context, R.drawable.ic_backspace_arrow);
		// getIcon hands out this one instance on every call, so its tint and bounds are shared by
		// all callers.
		backspaceIcon = DrawableCompat.wrap(backspaceIcon);
		DrawableCompat.setTint(backspaceIcon, iconTintColor);
	}

	/**
	 * Returns the backspace icon for KeyIds.BACKSPACE and null for every other id, so callers need
	 * a null check.
	 */
	public Drawable getIcon(int id) {
		if (id == KeyIds.BACKSPACE) {
			return backspaceIcon;
		}
		return null;
	}

	/**
	 * Uses the two palette colors for the pressed fill and pressed top roles, and
	 * numKeyNormalColor also tints the backspace icon. For example, with palette index 0, Settings
	 * passes lightColors[0] as numKeyNormalColor and darkColors[0] as numKeyPressedColor to both
	 * variants.
	 */
	public static ButtonStyle create(Context context, float cornerRadius,
									 boolean darkModeStyle,
									 int numKeyNormalColor, int numKeyPressedColor) {
		ButtonStyle style;
		if (darkModeStyle) {
			// The three dark border roles read the same resource, so normal, pressed and focused
			// borders look alike.
			int normalFillColor = ContextCompat.getColor(context, R.color.buttonNumNormalDark);
			int pressedFillColor = numKeyNormalColor;
			int normalBaseColor = ContextCompat.getColor(context, R.color.buttonNumNormalDarkTop);
			int normalTopColor = ContextCompat.getColor(context, R.color.buttonNumPressedDark);
			int pressedTopColor = numKeyPressedColor;
			int focusedTopColor = ContextCompat.getColor(context, R.color.buttonNumPressedDarkTop);
			int normalBorderColor = ContextCompat.getColor(context, R.color.buttonNumFocusedDark);
			int pressedBorderColor = ContextCompat.getColor(context, R.color.buttonNumFocusedDark);
			int focusedBorderColor = ContextCompat.getColor(context, R.color.buttonNumFocusedDark);

			style = new ButtonStyle(context, cornerRadius, darkModeStyle,
					normalFillColor, pressedFillColor,
					normalBaseColor,
					normalTopColor, pressedTopColor, focusedTopColor,
					normalBorderColor, pressedBorderColor, focusedBorderColor,
					ContextCompat.getColor(context, R.color.buttonNumNormalDark),
					ContextCompat.getColor(context, R.color.white),
					ContextCompat.getColor(context, R.color.white),
					numKeyNormalColor,
					ContextCompat.getColor(context, R.color.white),
					ContextCompat.getColor(context, R.color.white2)
			);
		} else {
			// The light variant reuses buttonNumNormal for fill and base, and buttonNumPressed for
			// normal and focused top.
			int normalFillColor = ContextCompat.getColor(context, R.color.buttonNumNormal);
			int pressedFillColor = numKeyNormalColor;
			int normalBaseColor = ContextCompat.getColor(context, R.color.buttonNumNormal);
			int normalTopColor = ContextCompat.getColor(context, R.color.buttonNumPressed);
			int pressedTopColor = numKeyPressedColor;
			int focusedTopColor = ContextCompat.getColor(context, R.color.buttonNumPressed);
			int normalBorderColor = ContextCompat.getColor(context, R.color.buttonNumFocused);
			int pressedBorderColor = ContextCompat.getColor(context, R.color.buttonNumFocused);
			int focusedBorderColor = ContextCompat.getColor(context, R.color.buttonNumFocused);

			style = new ButtonStyle(context, cornerRadius, darkModeStyle,
					normalFillColor, pressedFillColor,
					normalBaseColor,
					normalTopColor, pressedTopColor, focusedTopColor,
					normalBorderColor, pressedBorderColor, focusedBorderColor,
					ContextCompat.getColor(context, R.color.buttonNumNormal),
					ContextCompat.getColor(context, R.color.black),
					ContextCompat.getColor(context, R.color.white),
					numKeyNormalColor,
					ContextCompat.getColor(context, R.color.black),
					ContextCompat.getColor(context, R.color.gray)
			);
		}
		return style;
	}
}
