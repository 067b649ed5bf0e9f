/*
 * Shows the first order item's name in the month text and stores its code as that view's tag;
 * orderItems must hold at least one entry.
 */
package com.drateto.trade.order;

class SetDefaultStockRunnable implements Runnable {
	
	final FutureOrderFragment2 owner;
	
	SetDefaultStockRunnable(FutureOrderFragment2 _owner){
		owner = _owner;
	}

	@Override
	public void run() {
		owner.monthText.setText(owner.orderItems.get(0).name);
		owner.monthText.setTag(owner.orderItems.get(0).code);
	}
}
