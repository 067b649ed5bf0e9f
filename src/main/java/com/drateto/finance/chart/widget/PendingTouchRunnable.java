/*
 * Delayed long-press check that OnTouchListenerImp1 schedules on touch-down and cancels on drag or
 * release. It fires onLongPress only if the touch is still a plain one-finger touch, then sets
 * MODE_NONE so the release reports no tap.
 */
package com.drateto.finance.chart.widget;

import android.view.View;

class PendingTouchRunnable implements Runnable {

	final OnTouchListenerImp1 owner;

	private boolean pending;
	private View pendingView;
	private float pendingX, pendingY;

	PendingTouchRunnable(OnTouchListenerImp1 owner) {
		this.owner = owner;
		this.pending = false;
		this.pendingView = null;
		this.pendingX = this.pendingY = 0;
	}

	final void cancel() {
		if (pendingView != null) {
			pendingView.removeCallbacks(this);
			pending = false;
		}

		// This runs even when nothing is pending, so each cancel also tells dragListener that
		// intercepting is allowed, unless interceptMode is 3.
		if (owner.dragListener != null && owner.interceptMode != 3) {
			owner.dragListener.onDragStateChanged(true);
		}
	}

	final void schedule(View v, float px, float py) {
		if (pending) {
			v.removeCallbacks(this);
		}

		pendingX = px;
		pendingY = py;
		pendingView = v;
		v.postDelayed(this, owner.pressDuration);
		pending = true;
	}

	@Override
	public void run() {
		if (owner.touchMode == OnTouchListenerImp1.TouchMode.MODE_ONE_TOUCH) {
			owner.chartListener.onLongPress(pendingView, pendingX, pendingY);
			owner.touchMode = OnTouchListenerImp1.TouchMode.MODE_NONE;
		}

		pending = false;
	}
}
