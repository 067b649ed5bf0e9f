package com.drateto.trade.order;

import android.content.DialogInterface;

/**
 * Dialog click handler of {@link StockOrderFragment} that resets its flags.
 */
class ConfirmNoListener implements DialogInterface.OnClickListener {
	private final StockOrderFragment owner;

	ConfirmNoListener(StockOrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface animation, int checked) {
		// The button index is ignored. Every button using this handler resets the flags.
		owner.resetFlags();
	}
}
