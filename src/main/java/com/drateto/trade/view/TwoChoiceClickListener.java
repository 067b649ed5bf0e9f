/*
 * Routes a two-item choice: item 0 opens the owner's check dialog with true, item 1 opens the
 * quantity dialog on the owner's compacted columns.
 */
package com.drateto.trade.view;

import android.content.DialogInterface;

class TwoChoiceClickListener implements DialogInterface.OnClickListener {
	final AccountWebFragment owner; 
	final String[] cols;
	TwoChoiceClickListener(final AccountWebFragment owner, final String[] cols) {
		this.owner = owner;
		this.cols = cols;
	}
	public void onClick(DialogInterface dialog, int which) {
		if(which == 0) {
			owner.showCheckDialog(cols, true);
		} else if(which == 1) {
			owner.showQuantityAlter(owner.compactFields(cols));
		}
	};
}
