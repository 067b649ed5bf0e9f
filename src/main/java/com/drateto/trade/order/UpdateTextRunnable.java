/*
 * Shows the panel's monthParam text in the month view.
 */
package com.drateto.trade.order;

class UpdateTextRunnable implements Runnable {
	final FutureOrderFragment panel;

	UpdateTextRunnable(FutureOrderFragment panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.monthView.setText(panel.monthParam);
	}
}
