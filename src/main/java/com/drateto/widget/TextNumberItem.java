/*
 * Holds one display string with a lazily created TextPaint, and measures and draws it for its
 * owning view. setText normalises zero values and refreshes textBounds, setTextSize2 sets the
 * paint size, setPadding computes the measured size from text and padding, and drawText paints it.
 * Hidden or blank text measures as padding only, with zero text width and line height.
 */
package com.drateto.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

class TextNumberItem implements TextRenderer {
	final FuturesNumberView owner;
	private int measuredWidth;
	private int measuredHeight;
	boolean visible;
	private String text;
	TextPaint paint;
	private int textSizeMode;
	private Rect textBounds;
	private int paddingTop;
	private int paddingBottom;
	private int paddingLeft;
	private int paddingRight;
	private int lastWidth;
	private int lastHeight;
	private boolean drawn;

	public TextNumberItem(FuturesNumberView owner, int textSizeMode) {
		this.owner = owner;
		this.textSizeMode = textSizeMode;
		this.visible = true;
		this.measuredWidth = 0;
		this.measuredHeight = 0;
		this.text = "";
		this.paddingTop = 0;
		this.paddingBottom = 0;
		this.paddingLeft = 0;
		this.paddingRight = 0;
		this.lastWidth = -1;
		this.lastHeight = -1;
		this.drawn = false;
		// Creating the paint here also creates textBounds, which setText and setTextSize2 rely on.
		this.getPaint();
	}

	/**
	 * Returns the summed glyph widths of the text; it is 0 when hidden or blank.
	 */
	public float getTextWidth() {
		float total = 0.0F;
		if (this.visible && this.text != null && !this.text.trim().equals("")) {
			// getTextWidths fills one advance per char, and these are summed.
			float[] widths = new float[this.text.length()];
			this.getPaint().getTextWidths(this.text, widths);

			for (int i = 0; i < widths.length; ++i) {
				total += widths[i];
			}
		}

		return total;
	}

	public void setPadding(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
		if (this.visible && this.text != null && !this.text.trim().equals("")) {
			// E.g. text measuring 80.6 with left and right padding of 4 gives 88; under AT_MOST
			// with size 60 it becomes 60, while other modes ignore the spec size.
			this.measuredWidth = (int) this.paint.measureText(this.text) + this.paddingLeft + this.paddingRight;
			// Only under AT_MOST is the size capped to the spec.
			if (widthMode == View.MeasureSpec.AT_MOST) {
				this.measuredWidth = Math.min(widthSize, this.measuredWidth);
			}

			// Height is the full line height from getBaseline plus vertical padding.
			this.measuredHeight = (int) (this.getBaseline() + (float) this.paddingTop + (float) this.paddingBottom);
			if (heightMode == View.MeasureSpec.AT_MOST) {
				this.measuredHeight = Math.min(heightSize, this.measuredHeight);
			}
		} else {
			this.measuredWidth = this.paddingLeft + this.paddingRight;
			this.measuredHeight = this.paddingTop + this.paddingBottom;
		}

	}

	public void drawText(Canvas canvas, float x, float y) {
		this.getPaint();
		// Visible blank text is still drawn and sets drawn, unlike in measurement.
		if (this.visible && this.text != null) {
			canvas.drawText(this.text, x, y, this.paint);
			this.drawn = true;
		}
	}

	public final TextPaint getPaint() {
		if (this.paint == null) {
			this.paint = new TextPaint(1);
			this.paint.setTypeface(Typeface.DEFAULT);
			this.paint.setAntiAlias(true);
			this.textBounds = new Rect();
		}

		return this.paint;
	}

	public float getBaseline() {
		// ascent is negative, so ascent -20 and descent 5 give 25.
		return this.visible && this.text != null && !this.text.trim().equals("") ? this.getPaint().descent() - this.getPaint().ascent() : 0.0F;
	}

	public String getText() {
		return this.text;
	}

	public int getPaddingLeft() {
		return this.paddingLeft;
	}

	public int getMeasuredHeightValue() {
		return this.measuredHeight;
	}

	public int getMeasuredWidthValue() {
		return this.measuredWidth;
	}

	public boolean isVisible() {
		return this.visible;
	}

	public void setTextSize2(float textSize) {
		// Mode 0 applies the size as given; other modes derive a smaller size from textBounds.
		if (this.textSizeMode == 0) {
			this.getPaint().setTextSize(textSize);
		} else {
			this.getPaint().setTextSize(textSize);
			// "Wg" is measured only for blank text; otherwise textBounds comes from the last
			// setText, measured at the earlier size.
			if (this.text == null || this.text.trim().equals("")) {
				this.getPaint().getTextBounds("Wg", 0, 2, this.textBounds);
			}

			// Half the bound height, truncated by integer division: top -30 and bottom 8 give 38 /
			// 2 = 19.
			float ts = (float) ((this.textBounds.bottom - this.textBounds.top) / 2);
			this.getPaint().setTextSize(ts);
		}

	}

	public void setText(String text) {
		this.text = text;
		if (text != null) {
			// "0" becomes empty, and a sign followed by 0 keeps only the sign, e.g. "+0" becomes
			// "+"; a null text is stored without touching textBounds.
			if (this.text.equals("0")) {
				this.text = "";
			} else if (this.text.length() == 2 && (this.text.charAt(0) == '+' || this.text.charAt(0) == '-') && this.text.charAt(1) == '0') {
				this.text = this.text.substring(0, 1);
			}

			this.getPaint().getTextBounds(this.text, 0, this.text.length(), this.textBounds);
		}

	}

	public String getDisplayText() {
		return this.text;
	}

	public String toString() {
		return this.text;
	}
}
