/*
 * Runnable that sets the fragment's selected index from the high price held in orderPrice.
 */
package com.drateto.trade.order;

class RefreshQuoteRunnable implements Runnable {
	
	final FutureOrderFragment2 owner;

	RefreshQuoteRunnable(FutureOrderFragment2 _owner){
		owner = _owner;
	}

	@Override
	public void run() {
		owner.setupSelectedIndex(owner.orderPrice.highPrice);
	}
	
}
