/*
 * Routes a two-item choice for a row: item 0 opens the owner's check dialog with true, item 1 asks
 * the owner's callback to refresh accounts with the row's columns.
 */
package com.drateto.trade.view;

import android.content.DialogInterface;

/*package*/ class ServiceChoiceClickListener implements DialogInterface.OnClickListener {
	final AccountWebFragment owner;
	final String[] cols;
	ServiceChoiceClickListener(final AccountWebFragment owner, final String[] cols) {
		this.owner = owner;
		this.cols = cols;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		if(which == 0) {
			owner.showCheckDialog(cols, true);
		} else if(which == 1) {
			owner.callback.refreshAccounts(cols);
		}
	}
}
