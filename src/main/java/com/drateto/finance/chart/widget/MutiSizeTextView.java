/*
 * Text view that picks its font size from a sorted list of dip sizes read from a resource array,
 * choosing the largest size whose text bounds fit inside the padded view. The fit runs on every
 * setText, size change and layout, once the view has a nonzero size.
 */
package com.drateto.finance.chart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import com.drateto.finance.chart.ChartDimenResourceIds;
import com.drateto.finance.chart.StyleRes;
import com.drateto.finance.chart.StyleableRes;

import java.util.Arrays;

public class MutiSizeTextView extends TextView {
	private int[] textSizes;

	public MutiSizeTextView(Context context) {
		this(context, null);
	}

	public MutiSizeTextView(Context context, AttributeSet attrs) {
		this(context, attrs, StyleRes.style_mutisize_textview);
	}

	public MutiSizeTextView(Context context, AttributeSet attrs, int defStyle) {
		// The defStyle argument is used only to resolve the size-array attribute; the base view is
		// styled with android.R.attr.textViewStyle.
		super(context, attrs, android.R.attr.textViewStyle);

		if (!isInEditMode()) {

			TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.MutiSizeTextView, defStyle, 0);
			int sizeId = a.getResourceId(StyleableRes.MutiSizeTextView_MutiTextSize, ChartDimenResourceIds.mts_default);
			textSizes = getResources().getIntArray(sizeId);
			// Ascending order lets fitTextSize try sizes from the end, largest first.
			Arrays.sort(textSizes);
			a.recycle();

		}
	}

	private void fitTextSize(String text) {
		int targetWidth = getWidth();
		int targetHeight = getHeight();

		if (targetWidth <= 0 || targetHeight <= 0)
			return;

		if (textSizes == null || textSizes.length <= 0)
			return;

		if (text == null || text.length() <= 0)
			return;

		int textSize = 0;
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

		// Padding is removed after the zero-size check, so a view narrower than its padding gets a
		// negative target and falls to the smallest size.
		targetWidth -= getPaddingRight() + getPaddingLeft();
		targetHeight -= getPaddingBottom() + getPaddingTop();

		TextPaint textPaint = getPaint();
		textPaint.setAntiAlias(true);
		Rect bounds = new Rect();

		// largest size whose bounds fit inside the padded area
		for (int i = textSizes.length - 1; i >= 0; i--) {
			textSize = textSizes[i];
			textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize, metrics));
			textPaint.getTextBounds(text, 0, text.length(), bounds);
			// The fit test is strict. If no size fits, the loop ends at index 0 and the smallest
			// size is used: with sizes {10, 14, 18} and text too wide for all of them, 10 dip is
			// set.
			if (targetWidth > bounds.width() && targetHeight > bounds.height()) {
				break;
			}
		}
		setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		fitTextSize(text == null ? null : text.toString());
		super.setText(text, type);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitTextSize(getText().toString());
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		fitTextSize(getText().toString());
	}
}
