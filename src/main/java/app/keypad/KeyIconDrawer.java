package app.keypad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

/**
 * Builds a key from a corner, two edges and a center piece, mirrors corner and edges into the
 * other sides, then draws a label or overlay.
 */
public class KeyIconDrawer
{
	public Settings settings;

	// --------------------------------------------------------------------
	// Members
	// --------------------------------------------------------------------

	public Drawable mainIcon, sideIcon, topIcon, centerIcon;

	/** Drawn instead of the text label when set. */
	public Drawable overlay;

	/** Clip bounds of the canvas. It is set before drawing. */
	public Rect bounds = new Rect();

	/** Draw area for iconInner. It is set before drawing. */
	public Rect iconInner = new Rect();

	/** Working area to get text bounds. */
	public Rect textBounds = new Rect();

	public int labelAlign;

	/** Text label to draw. */
	public String label;

	/** Size factor of text from the size of the key. */
	public float textScale;

	/** Drawing text attribute. */
	public TextPaint textPaint = new TextPaint();

	public Paint paint = new Paint();

	/**
	 * Constructs KeyIconDrawer instance.
	 *
	 * @param textScale size of the label or overlay relative to the key.
	 */
	public KeyIconDrawer(Context context, Settings config,
				  Drawable mainIcon, Drawable sideIcon, Drawable topIcon, Drawable centerIcon, Drawable overlay,
				  int color, String s, float textScale, int labelAlign)
	{
		this.settings = config;

		this.mainIcon = mainIcon;
		this.sideIcon = sideIcon;
		this.topIcon = topIcon;
		this.centerIcon = centerIcon;
		this.overlay = overlay;

		// Bold, antialiased and centered text; the x passed to drawText in draw is the middle of
		// the label.
		textPaint.setColor(color);
		textPaint.setAntiAlias(true);
		textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		textPaint.setTextAlign(Paint.Align.CENTER);

		this.label = s;
		this.textScale = textScale;
		this.labelAlign = labelAlign;

		paint.setColor(Color.BLUE);
	}

	/**
	 * Draws the key into canvas, mirroring the corner pieces into all four corners.
	 */
	public void draw(Canvas canvas, float scale, int l, int t, int r, int b) {
		// l, t, r, b: paddings of icon inner rectangle from this cell
		canvas.getClipBounds(bounds);
		// Layout comes from the clip bounds, so the canvas must be clipped to this key before
		// draw.
		iconInner.set(
				bounds.left + l,
				bounds.top + t,
				bounds.right - r,
				bounds.bottom - b
		);

		// The halving is integer division before scaling, e.g. inner height 101 and scale 0.6 give
		// 50 * 0.6 = 30.
		int cornerSize = (int) (iconInner.height() / 2 * scale);
		mainIcon.setBounds(
				iconInner.left, iconInner.top,
				iconInner.left + cornerSize, iconInner.top + cornerSize
		);

		// Center piece when there is room in both directions
		boolean spaceForTop = cornerSize * 2 < iconInner.width();
		boolean spaceForSide = cornerSize * 2 < iconInner.height();
		if (spaceForTop && spaceForSide) {
			centerIcon.setBounds(
					iconInner.left + cornerSize, iconInner.top + cornerSize,
					iconInner.right - cornerSize, iconInner.bottom - cornerSize
			);
			centerIcon.draw(canvas);
		}

		// Edge pieces between the corners
		if (spaceForTop) {
			topIcon.setBounds(
					iconInner.left + cornerSize, iconInner.top,
					iconInner.right - cornerSize, iconInner.top + cornerSize
			);
			topIcon.draw(canvas);
		}
		if (spaceForSide) {
			sideIcon.setBounds(
					iconInner.left, iconInner.top + cornerSize,
					iconInner.left + cornerSize, iconInner.bottom - cornerSize
			);
			sideIcon.draw(canvas);
		}

		// Draw main icon
		mainIcon.draw(canvas);

		// Each flip is about the bounds center and adds to the previous ones: corners land
		// top-right, bottom-right, then bottom-left, and the last flip restores the identity. The
		// result is symmetric only when l equals r and t equals b.
		canvas.scale(-1, 1, bounds.exactCenterX(), bounds.exactCenterY());
		if (spaceForSide) {
			sideIcon.setBounds(
					iconInner.left, iconInner.top + cornerSize,
					iconInner.left + cornerSize, iconInner.bottom - cornerSize
			);
			sideIcon.draw(canvas);
		}
		mainIcon.draw(canvas);

		canvas.scale(1, -1, bounds.exactCenterX(), bounds.exactCenterY());
		if (spaceForTop) {
			topIcon.setBounds(
					iconInner.left + cornerSize, iconInner.top,
					iconInner.right - cornerSize, iconInner.top + cornerSize
			);
			topIcon.draw(canvas);
		}
		mainIcon.draw(canvas);

		canvas.scale(-1, 1, bounds.exactCenterX(), bounds.exactCenterY());
		mainIcon.draw(canvas);

		canvas.scale(1, -1, bounds.exactCenterX(), bounds.exactCenterY()); // Must be un-flipped to vertical

		// Without overlay, the text label is drawn
		if (overlay == null) {
			// Central position of drawing text
			float cx;
			// Otherwise the label centers in the first 1/labelAlign of the width, e.g. width 300
			// and labelAlign 3 give left + 50. labelAlign must be nonzero here.
			if (labelAlign == 1)
				cx = iconInner.exactCenterX();
			else
				cx = bounds.left + bounds.width() / labelAlign / 2.0f;
			// Text height follows the inner height, e.g. 80 * 0.5 gives 40 px.
			textPaint.setTextSize(iconInner.height() * textScale);
			// Set vertical position by measuring text
			String s = label;
			textPaint.getTextBounds(s, 0, s.length(), textBounds);
			// Draw text
			float cy = iconInner.exactCenterY() - textBounds.exactCenterY();
			canvas.drawText(s, cx, cy, textPaint);
		} else {
			// Square of side min(w, h) * textScale, e.g. 120x80 at 0.5 gives 40x40. iconInner is
			// overwritten here; the next draw resets it.
			float iconSize = Math.min(
					iconInner.width(), iconInner.height()
			) * textScale / 2f;
			float cy = iconInner.exactCenterY(), cx = iconInner.exactCenterX();
			iconInner.set(
					(int) (cx - iconSize), (int) (cy - iconSize),
					(int) (cx + iconSize), (int) (cy + iconSize)
			);
			overlay.setBounds(iconInner);
			overlay.draw(canvas);
		}
	}
}
