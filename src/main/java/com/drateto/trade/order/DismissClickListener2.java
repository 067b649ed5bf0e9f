package com.drateto.trade.order;

import android.content.DialogInterface;

/**
 * Dialog click handler of {@link StockOrderFragment} that resets its flags.
 */
class DismissClickListener2 implements DialogInterface.OnClickListener {
	private final StockOrderFragment owner;

	DismissClickListener2(StockOrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface animation, int checked) {
		// The button index is ignored. Every button using this handler resets the flags.
		owner.resetFlags();
	}
}
