/*
 * Forwards every touch on its view to the given GestureDetector and returns the detector's result,
 * so an event counts as consumed only when the detector reports it handled.
 */
package com.drateto.function;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class DetailQuoteGestureTouchListener implements View.OnTouchListener {

	final DetailQuoteFragment owner;
	final GestureDetector detector;

	DetailQuoteGestureTouchListener(DetailQuoteFragment owner, GestureDetector detector) {
		this.owner = owner;
		this.detector = detector;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return detector.onTouchEvent(event);
	}
}
