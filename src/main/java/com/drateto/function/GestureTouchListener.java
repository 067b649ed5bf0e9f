/*
 * Forwards every touch on its view to the owner's gesture detector and consumes the event whenever
 * the detector reports it handled.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

// Property手勢觸碰處理
class GestureTouchListener implements View.OnTouchListener {
	
	final FundFragment owner;

	GestureTouchListener(FundFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return owner.gestureDetector.onTouchEvent(event);
	}
}
