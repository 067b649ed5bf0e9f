package com.drateto.function;

class ScrollUpRunnable implements Runnable {
	final ListScrollCallback callback;

	ScrollUpRunnable(ListScrollCallback callback_) {
		callback = callback_;
	}

	@Override
	public void run() {
		// Reads the selected position when run, not when posted; the caller only posts it when the
		// selection is above row 0.
		callback.fragment.listView.setSelection(callback.fragment.adapter.getSelectedPosition() - 1);
	}
}
