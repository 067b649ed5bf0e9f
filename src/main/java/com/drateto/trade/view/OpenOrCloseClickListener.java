/*
 * Routes a two-item choice for one order row: item 0 opens the owner's cancel dialog with the
 * row's columns, item 1 its alter-cancel dialog, and any other index does nothing.
 */
package com.drateto.trade.view;

import android.content.DialogInterface;

class OpenOrCloseClickListener implements
		DialogInterface.OnClickListener {
	final AccountWebFragment owner;
	final String[] cols;
	OpenOrCloseClickListener(final AccountWebFragment owner, final String[] cols) {
		this.owner = owner;
		this.cols = cols;
	}
	@Override
	public void onClick(final DialogInterface dialog,
			final int which) {
		if(which == 0) {
			owner.showCancelDialog(cols);
		} else if(which == 1) {
			owner.showAlterCancelDialog(cols);
		}
	}
}
