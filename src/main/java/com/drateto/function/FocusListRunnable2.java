/*
 * Posted to the UI thread, this clears AppState.tvCenterItemClick, then makes the fragment's list
 * focusable and gives it focus.
 */
package com.drateto.function;

import com.drateto.function.object.AppState;

class FocusListRunnable2 implements Runnable {
	final ListScrollCallback callback;

	FocusListRunnable2(ListScrollCallback callback_) {
		callback = callback_;
	}

	@Override
	public void run() {
		AppState.tvCenterItemClick = false;
		callback.fragment.listView.setFocusable(true);
		callback.fragment.listView.requestFocus();
	}
}
