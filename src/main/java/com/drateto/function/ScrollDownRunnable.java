package com.drateto.function;

class ScrollDownRunnable implements Runnable {
	final ListScrollCallback callback;

	ScrollDownRunnable(ListScrollCallback callback_) {
		callback = callback_;
	}

	@Override
	public void run() {
		// Reads the selected position when run; onKeyDown only posts it when the selection is
		// above the last row.
		callback.fragment.listView.setSelection(callback.fragment.adapter.getSelectedPosition() + 1);
	}
}
