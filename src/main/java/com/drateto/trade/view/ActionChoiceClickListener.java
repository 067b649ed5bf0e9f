/*
 * Routes a two-item choice for one order row: item 0 opens the owner's check dialog with the row's
 * columns and false, item 1 opens the owner's quantity-change dialog, and any other index does
 * nothing.
 */
package com.drateto.trade.view;

import android.content.DialogInterface;

/*package*/ class ActionChoiceClickListener implements DialogInterface.OnClickListener {
	final AccountWebFragment owner;
	final String[] cols;
	ActionChoiceClickListener(final AccountWebFragment owner, final String[] cols) {
		this.owner = owner;
		this.cols = cols;
	}
	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		if(which == 0) {
			owner.showCheckDialog(cols, false);
		} else if(which == 1) {
			owner.showQuantityAlter(cols);
		}
	}
}
