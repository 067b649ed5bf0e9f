package com.drateto.function;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Passes root view touches to the shared GestureDetector. The touch counts as consumed only when
 * the detector returns true.
 */
class FragmentTouchListener implements View.OnTouchListener {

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
	FragmentTouchListener(TrendFinanceFragment owner, GestureDetector detector) {
		this.owner = owner;
		this.detector = detector;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return detector.onTouchEvent(event);
	}

}
