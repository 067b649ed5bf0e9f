package com.drateto.trade.order;

import android.content.DialogInterface;

/**
 * Dialog click handler of {@link StockOrderFragment} that resets its flags.
 */
class OrderCancelListener implements DialogInterface.OnClickListener {
	private final StockOrderFragment owner;

	OrderCancelListener(StockOrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The button index is ignored. Every button using this handler resets the flags.
		owner.resetFlags();
	}
}
