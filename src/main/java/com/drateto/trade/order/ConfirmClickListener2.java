/*
 * Ignores both callback arguments; any button press on this dialog opens the fragment's stock
 * status dialog.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

/**
 * Dialog click handler of {@link StockOrderFragment}.
 */
class ConfirmClickListener2 implements DialogInterface.OnClickListener {
	private final StockOrderFragment owner;

	ConfirmClickListener2(StockOrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface animation, int checked) {
		owner.showStockStatusDialog();
	}
}
