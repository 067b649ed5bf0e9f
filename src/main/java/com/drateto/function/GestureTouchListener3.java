/*
 * Passes money-list touches to the fragment's gesture detector, whose return value decides whether
 * the touch is consumed.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener3 implements View.OnTouchListener {
	final FundFragment fragment;

	GestureTouchListener3(FundFragment f) {this.fragment = f;}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return fragment.gestureDetector.onTouchEvent(event);
	}
}
