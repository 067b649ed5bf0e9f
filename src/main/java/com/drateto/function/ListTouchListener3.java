/*
 * Passes each touch on the ranking list to the GestureDetector that the root view also uses, so
 * taps on the list are recognised the same way.
 */
package com.drateto.function;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class ListTouchListener3 implements View.OnTouchListener {
	final RankingFrame owner;
	final GestureDetector gestureDetector;

	ListTouchListener3(RankingFrame owner, GestureDetector gestureDetector) {
		this.owner = owner;
		this.gestureDetector = gestureDetector;
	}
	@Override
	public boolean onTouch(View view, MotionEvent event) { return gestureDetector.onTouchEvent(event); }
}
