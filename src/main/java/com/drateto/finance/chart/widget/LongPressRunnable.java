package com.drateto.finance.chart.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Fires after the double-tap window. If tapCount is still 1, no second tap came, so it resets the
 * count and reports the stored event as a single tap.
 */
class LongPressRunnable implements Runnable {

	final OnTouchListenerImp1 owner;
	final View view;
	final MotionEvent event;

	LongPressRunnable(OnTouchListenerImp1 owner, View v, MotionEvent ev) {
		this.owner = owner;
		this.view = v;
		this.event = ev;
	}

	@Override
	public void run() {
		// no second tap arrived in time: report a single tap
		if (owner.tapCount == 1) {
			owner.tapCount = 0;
			owner.notifyTouch(view, 1, event);
		}
	}
}
