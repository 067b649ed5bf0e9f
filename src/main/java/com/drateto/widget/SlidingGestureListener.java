package com.drateto.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gestures on the content of a SlidingView: a press remembers where the drag starts, a drag moves
 * the content while sliding is enabled, and a tap toggles the selected state.
 */
class SlidingGestureListener extends GestureDetector.SimpleOnGestureListener {
	final SlidingView view;

	SlidingGestureListener(SlidingView slidingView) {
		view = slidingView;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		view.setDownX(e.getRawX());
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (view.slidingEnabled)
			view.slideBy(e2.getRawX(), e2.getRawY());
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		view.toggleSelected();
		return true;
	}
}
