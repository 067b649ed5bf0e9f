/*
 * Touch listener that gives every event to the gesture detector it holds and returns whether the
 * detector used the event.
 */
package com.drateto.function;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener8 implements android.view.View.OnTouchListener {

	final AlertNotificationFragment2 fragment;
	final GestureDetector gd;

	GestureTouchListener8(AlertNotificationFragment2 fragment, GestureDetector gd) {
		this.fragment = fragment;
		this.gd = gd;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return gd.onTouchEvent(event);
	}
}
