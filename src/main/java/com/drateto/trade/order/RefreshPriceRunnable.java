/*
 * Sets the panel's order types from the code of the selected product.
 */
package com.drateto.trade.order;

class RefreshPriceRunnable implements Runnable {
	final FutureOrderFragment panel;

	RefreshPriceRunnable(FutureOrderFragment panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.setOrderTypesByFlag(panel.selectedProduct.code);
	}
}
