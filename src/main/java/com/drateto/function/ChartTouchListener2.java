/*
 * Forwards every touch on its view to a shared GestureDetector and returns whether the detector
 * handled it. RankingFrame attaches it to its root view.
 */
package com.drateto.function;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class ChartTouchListener2 implements View.OnTouchListener {
	final RankingFrame owner;
	final GestureDetector gestureDetector;

	ChartTouchListener2(RankingFrame owner, GestureDetector gestureDetector) {
		this.owner = owner;
		this.gestureDetector = gestureDetector;
	}
	@Override
	public boolean onTouch(View view, MotionEvent event) { return gestureDetector.onTouchEvent(event); }
}
