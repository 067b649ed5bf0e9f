/*
 * Passes type-list touches to the fragment's gesture detector; it is attached only in composite
 * mode, the only mode in which the detector exists.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class TypeListTouchListener implements View.OnTouchListener {
	final FundFragment fragment;

	TypeListTouchListener(FundFragment f) {this.fragment = f;}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return fragment.gestureDetector.onTouchEvent(event);
	}
}
