package com.drateto.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the touches on a SlidingView's content to its gesture detector and snaps the content back
 * to the centre when the finger lifts after a drag.
 */
class SlidingTouchListener implements View.OnTouchListener {
	final SlidingView view;

	SlidingTouchListener(SlidingView slidingView) {
		view = slidingView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean handled = view.gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		if (view.slidingEnabled && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL))
			view.snapToCenter();
		return handled;
	}
}
