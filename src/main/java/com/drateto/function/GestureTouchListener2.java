/*
 * Passes each touch event to the owner's gesture detector and returns the detector's result as the
 * consumed flag.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

// 手勢觸碰處理
class GestureTouchListener2 implements View.OnTouchListener {

	final FundFragment owner;

	GestureTouchListener2(FundFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return owner.gestureDetector.onTouchEvent(event);
	}
}
