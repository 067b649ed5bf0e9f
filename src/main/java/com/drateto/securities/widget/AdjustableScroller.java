/*
 * Scroller whose startScroll calls all use one stored duration, 500 ms unless setDuration changes
 * it.
 */
package com.drateto.securities.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * This scroller adds a possibility to adjust scroll duration.
 */
public class AdjustableScroller extends Scroller {

	private int duration = 500;

	public AdjustableScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	/**
	 * The caller's duration is ignored in favour of the field, so a request for 200 still scrolls
	 * for 500 by default.
	 */
	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, this.duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, duration);
	}
}
