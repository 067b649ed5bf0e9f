package com.drateto.function;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Passes web view touches to the shared GestureDetector. When the detector returns false, the web
 * view still handles the touch itself, for example scrolling.
 */
class WebViewTouchListener implements View.OnTouchListener {

	final TrendFinanceFragment owner;
	final GestureDetector detector;

	/**
	 * Creates a new instance.
	 * 
	 * @param owner
	 *            the owner
	 * @param detector
	 *            the detector
	 */
	WebViewTouchListener(TrendFinanceFragment owner, GestureDetector detector) {
		this.owner = owner;
		this.detector = detector;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return detector.onTouchEvent(event);
	}

}
