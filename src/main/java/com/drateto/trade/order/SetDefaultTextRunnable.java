/*
 * Shows the first month item's name in the month view and stores its code as the view's tag;
 * monthItems must not be empty.
 */
package com.drateto.trade.order;

class SetDefaultTextRunnable implements Runnable {
	final FutureOrderFragment panel;

	SetDefaultTextRunnable(FutureOrderFragment panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.monthView.setText(panel.monthItems.get(0).name);
		panel.monthView.setTag(panel.monthItems.get(0).code);
	}
}
