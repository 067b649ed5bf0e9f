/*
 * LinearLayout that follows an externally supplied ScrollerCompat horizontally and stores row
 * heights converted from dp to pixels. A caller hands in the scroller, and each computeScroll
 * copies the scroller's current x offset while its animation is running. The height setters cast
 * the stored context to Activity, so these rows must be built with an Activity context.
 */
package com.drateto.function.classical;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ScrollerCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drateto.variable.utility.DimensionTextUtility;

public class FinanceTickRowLayout extends LinearLayout {

	private int titleRowHeight = 0;
	private int dataRowHeight = 0;
	private boolean isTitle = false;
	private Context context;
	
	private final String logTag = "FinanceTickRowLayout";
	private final boolean verbose = false;
	
	private final int defaultDataDp = 32;
	private final int defaultTitleDp = 48;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	ScrollerCompat scroller;
	
	/**
	 * Android calls this while drawing; while the scroller is still animating, the view jumps to
	 * its current x with y pinned at 0 and invalidates so the next frame calls back here. It stops
	 * once computeScrollOffset returns false.
	 */
	public void computeScroll() {
		if ( scroller != null && scroller.computeScrollOffset() ) {
			scrollTo(scroller.getCurrX(), 0);
			invalidate();
		}
	}

	/**
	 * With null, computeScroll does nothing.
	 */
	public void setScroller( ScrollerCompat scroller ) {
		this.scroller = scroller;
	}
	
	public ScrollerCompat getScroller() {
		return this.scroller;
	}

	public void setTitleRowHeight( int titleRowHeight ) {
		// The argument is in dp, and a context that is not an Activity makes this cast throw
		// ClassCastException.
		this.titleRowHeight = (int) DimensionTextUtility.scaleDp((Activity)context, titleRowHeight);
	}
	
	public void setDataRowHeight( int dataRowHeight ) {
		this.dataRowHeight = (int) DimensionTextUtility.scaleDp((Activity)context, dataRowHeight);
	}
	
	public void setIsTitle( boolean isTitle ) {
		this.isTitle = isTitle;
	}
	
	public FinanceTickRowLayout(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public FinanceTickRowLayout(Context context) {
		super(context);
		this.context = context;
	}
	
}
