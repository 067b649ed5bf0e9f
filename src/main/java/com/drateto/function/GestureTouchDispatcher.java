/*
 * Sends every touch on its view to a gesture detector. The detector's result becomes the touch
 * result, which decides whether the view keeps the rest of the gesture.
 */
package com.drateto.function;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureTouchDispatcher implements View.OnTouchListener {

	final AlertNotificationFragment2 fragment;
	final GestureDetector detector;

	GestureTouchDispatcher(AlertNotificationFragment2 fragment, GestureDetector detector) {
		this.fragment = fragment;
		this.detector = detector;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return this.detector.onTouchEvent(event);
	}
}
