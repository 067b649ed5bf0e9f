/*
 * Turns the fragment's confirm button back on when run, calling setEnabled only when the button is
 * currently disabled.
 */
package com.drateto.trade.order;

/**
 * Re-enables the confirm button of {@link StockOrderFragment}.
 */
class EnableButtonRunnable2 implements Runnable {
	private final StockOrderFragment owner;

	EnableButtonRunnable2(StockOrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (!owner.confirmButton.isEnabled()) {
			owner.confirmButton.setEnabled(true);
		}
	}
}
