/*
 * Posted to the UI thread, this makes the fragment's list focusable, focuses it and selects its
 * last row, index count minus one.
 */
package com.drateto.function;

class FocusLastItemRunnable implements Runnable {
	final ListScrollCallback callback;

	FocusLastItemRunnable(ListScrollCallback callback_) {
		callback = callback_;
	}

	@Override
	public void run() {
		callback.fragment.listView.setFocusable(true);
		callback.fragment.listView.requestFocus();
		callback.fragment.listView.setSelection(callback.fragment.adapter.getCount() - 1);
	}
}
