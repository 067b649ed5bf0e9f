/*
 * Runnable that copies the fragment's month string into the month text view.
 */
package com.drateto.trade.order;

class UpdateTextRunnable2 implements Runnable {
	
	final FutureOrderFragment2 owner;
	
	UpdateTextRunnable2(FutureOrderFragment2 _owner){
		owner = _owner;
	}

	@Override
	public void run() {
		owner.monthText.setText(owner.month);
	}
}
