package com.drateto.trade.widget;

/**
 * Told when input in a StockEditText ends, as when Back hides the keyboard; true means done.
 */
public interface ToggleListener {
	public void onInputDone(final boolean done);
}
