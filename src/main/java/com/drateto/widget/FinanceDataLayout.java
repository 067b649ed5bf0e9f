/*
 * Holds one row of a scrolling finance table and sets its own height from the kind of row it
 * shows. Row heights are static and shared by every instance, so initDimensions must run once
 * before updateHeight, and the setIs flags must be set before updateHeight reads them.
 * computeScroll follows an externally supplied scroller, optionally shifted left by the total row
 * width.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.ScrollerCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import com.drateto.variable.utility.DimensionTextUtility;

public class FinanceDataLayout extends LinearLayout {
	private final String tag = "FinanceDataLayout";

	/**
	 * Shared across instances and stay 0 until initDimensions runs.
	 */
	private static int titleHeight = 0;
	private static int height = 0;

	private static int crossExchangeTitleHeight = 0;
	private static int crossExchangeHeight = 0;
	private static int optionHeight = 0;

	private final boolean defaultFlag = false;

	private Context context;
	private ScrollerCompat scroller;

	private boolean isTitle = defaultFlag;
	private int totalRowWidth;
	private boolean offsetScroll = defaultFlag;
	private boolean isOption = defaultFlag;
	private boolean isCrossExchange = defaultFlag;

	public FinanceDataLayout(final Context context) {
		super(context);
		initialize(context);
	}

	public FinanceDataLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	public FinanceDataLayout(final Context context, final AttributeSet attrs,
			final int defStyle) {
		this(context, attrs);
		initialize(context);
	}

	private void initialize(final Context context) {
		isTitle = defaultFlag;
		offsetScroll = defaultFlag;
		isOption = defaultFlag;
		isCrossExchange = defaultFlag;

		this.context = context;
	}

	public static void initDimensions(final Context context, float screenWidth,
			float screenHeight) {

		// Each height starts as a base value, 32 for titles and 48 for other rows, and is passed
		// to scaleValue with the screen dimensions.
		titleHeight = (int) DimensionTextUtility.scaleValue(screenWidth, screenHeight, 32, true);
		height = (int) DimensionTextUtility.scaleValue(screenWidth, screenHeight, 48, true);

		crossExchangeTitleHeight = (int) DimensionTextUtility.scaleValue(screenWidth, screenHeight, 48, true);
		crossExchangeHeight = (int) DimensionTextUtility.scaleValue(screenWidth, screenHeight, 48, true);
		optionHeight = (int) DimensionTextUtility.scaleValue(screenWidth, screenHeight, 48, true);

	}

	/**
	 * Picks a height from the isCrossExchange, isOption and isTitle flags, checked in that order.
	 * An option title row uses the same titleHeight as a plain title row.
	 */
	public void updateHeight() {
		int childHeight = 0;

		if (isCrossExchange) {
			setBackgroundColor(Color.BLACK);

			if (isTitle) {
				childHeight = crossExchangeTitleHeight;
			} else {
				childHeight = crossExchangeHeight;
			}

		} else if (isOption) {
			if (isTitle) {
				childHeight = titleHeight;
			} else {
				childHeight = optionHeight;
			}
		} else {
			if (isTitle) {
				childHeight = titleHeight;
			} else {
				childHeight = height;
			}
		}

		// A zero height means initDimensions has not run, and the layout height is left as it was.
		// getLayoutParams must already be non-null here, so the view needs its layout params in
		// place first.
		if (childHeight > 0) {
			getLayoutParams().height = childHeight;
		}
	}

	@Override
	protected void onLayout(final boolean changed, final int left, final int top,
			final int right, final int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void computeScroll() {
		if (scroller != null) {
			// Called during drawing; invalidate keeps the scroll animating until
			// computeScrollOffset returns false.
			if (scroller.computeScrollOffset()) {
				if (offsetScroll) {
					// Shifts the scroller position left by the row width: with currX 500 and
					// totalRowWidth 300, this scrolls to x 200.
					scrollTo(scroller.getCurrX() - totalRowWidth, 0);
				} else {
					scrollTo(scroller.getCurrX(), 0);
				}

				invalidate();
			}
		}
	}

	public void setScroller(final ScrollerCompat scroller) {
		this.scroller = scroller;
	}

	public void setTotalRowWidth(final int totalRowWidth) {
		this.totalRowWidth = totalRowWidth;
	}

	public void setOffsetScroll(final boolean offsetScroll) {
		this.offsetScroll = offsetScroll;
	}

	public void setIsTitle(final boolean isTitle) {
		this.isTitle = isTitle;
	}

	public void setIsOption(final boolean isOption) {
		this.isOption = isOption;
	}

	public void setIsCrossExchange(final boolean isCrossExchange) {
		this.isCrossExchange = isCrossExchange;
	}
}
