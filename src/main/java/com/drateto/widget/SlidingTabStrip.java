package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tab views inside a SlidingTabLayout. It draws a bottom border, a divider between
 * tabs and an indicator under the selected tab that slides with the pager.
 */
class SlidingTabStrip extends LinearLayout {
	private static final int BORDER_THICKNESS_DIPS = 1;
	private static final int INDICATOR_THICKNESS_DIPS = 3;
	private static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;
	private static final int DEFAULT_DIVIDER_COLOR = 0x20000000;
	private static final float DIVIDER_HEIGHT = 0.5f;

	private final int borderThickness;
	private final int indicatorThickness;
	private final Paint borderPaint;
	private final Paint indicatorPaint;
	private final Paint dividerPaint;

	private int selectedPosition;
	private float selectionOffset;

	private TabColorizer customTabColorizer;
	private final SimpleTabColorizer defaultTabColorizer;

	SlidingTabStrip(Context context) {
		super(context);
		setWillNotDraw(false);
		final float density = getResources().getDisplayMetrics().density;

		defaultTabColorizer = new SimpleTabColorizer();
		defaultTabColorizer.setIndicatorColors(DEFAULT_INDICATOR_COLOR);
		defaultTabColorizer.setDividerColors(DEFAULT_DIVIDER_COLOR);

		borderThickness = (int) (BORDER_THICKNESS_DIPS * density);
		borderPaint = new Paint();
		borderPaint.setColor(DEFAULT_DIVIDER_COLOR);

		indicatorThickness = (int) (INDICATOR_THICKNESS_DIPS * density);
		indicatorPaint = new Paint();

		dividerPaint = new Paint();
		dividerPaint.setStrokeWidth((int) (1 * density));
	}

	void setCustomTabColorizer(TabColorizer tabColorizer) {
		customTabColorizer = tabColorizer;
		invalidate();
	}

	void setSelectedIndicatorColors(int... colors) {
		customTabColorizer = null;
		defaultTabColorizer.setIndicatorColors(colors);
		invalidate();
	}

	void setDividerColors(int... colors) {
		customTabColorizer = null;
		defaultTabColorizer.setDividerColors(colors);
		invalidate();
	}

	void onViewPagerPageChanged(int position, float positionOffset) {
		selectedPosition = position;
		selectionOffset = positionOffset;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final int height = getHeight();
		final int childCount = getChildCount();
		final int dividerHeightPx = (int) (DIVIDER_HEIGHT * height);
		final TabColorizer tabColorizer = customTabColorizer != null ? customTabColorizer : defaultTabColorizer;

		if (childCount > 0 && selectedPosition < childCount) {
			View selectedTitle = getChildAt(selectedPosition);
			int left = selectedTitle.getLeft();
			int right = selectedTitle.getRight();
			int color = tabColorizer.getIndicatorColor(selectedPosition);

			if (selectionOffset > 0f && selectedPosition < childCount - 1) {
				int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
				if (color != nextColor) {
					color = blendColors(nextColor, color, selectionOffset);
				}
				View nextTitle = getChildAt(selectedPosition + 1);
				left = (int) (selectionOffset * nextTitle.getLeft() + (1.0f - selectionOffset) * left);
				right = (int) (selectionOffset * nextTitle.getRight() + (1.0f - selectionOffset) * right);
			}

			indicatorPaint.setColor(color);
			canvas.drawRect(left, height - indicatorThickness, right, height, indicatorPaint);
		}

		canvas.drawRect(0, height - borderThickness, getWidth(), height, borderPaint);

		final int separatorTop = (height - dividerHeightPx) / 2;
		for (int i = 0; i < childCount - 1; i++) {
			View child = getChildAt(i);
			dividerPaint.setColor(tabColorizer.getDividerColor(i));
			canvas.drawLine(child.getRight(), separatorTop, child.getRight(), separatorTop + dividerHeightPx, dividerPaint);
		}
	}

	/** Mixes two colours: ratio 1 gives color1, 0 gives color2. */
	private static int blendColors(int color1, int color2, float ratio) {
		final float inverseRation = 1f - ratio;
		float r = ((color1 >> 16) & 0xff) * ratio + ((color2 >> 16) & 0xff) * inverseRation;
		float g = ((color1 >> 8) & 0xff) * ratio + ((color2 >> 8) & 0xff) * inverseRation;
		float b = (color1 & 0xff) * ratio + (color2 & 0xff) * inverseRation;
		return 0xff000000 | ((int) r << 16) | ((int) g << 8) | (int) b;
	}

	/** Cycles through the colours it is given, one per tab. */
	private static class SimpleTabColorizer implements TabColorizer {
		private int[] indicatorColors;
		private int[] dividerColors;

		@Override
		public final int getIndicatorColor(int position) {
			return indicatorColors[position % indicatorColors.length];
		}

		@Override
		public final int getDividerColor(int position) {
			return dividerColors[position % dividerColors.length];
		}

		void setIndicatorColors(int... colors) {
			indicatorColors = colors;
		}

		void setDividerColors(int... colors) {
			dividerColors = colors;
		}
	}
}
