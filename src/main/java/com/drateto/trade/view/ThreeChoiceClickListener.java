/*
 * Routes a three-item choice for a row: item 0 opens the check dialog with true, item 1 opens the
 * quantity dialog on the owner's compacted columns, and item 2 asks the callback to show account
 * choices with the full columns.
 */
package com.drateto.trade.view;

import android.content.DialogInterface;

/*package*/ class ThreeChoiceClickListener implements DialogInterface.OnClickListener {
	final AccountWebFragment owner;
	final String[] cols;
	ThreeChoiceClickListener(final AccountWebFragment owner, final String[] cols) {
		this.owner = owner;
		this.cols = cols;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		if(which == 0) {
			owner.showCheckDialog(cols, true);
		} else if(which == 1) {
			owner.showQuantityAlter(owner.compactFields(cols));
		} else if(which == 2) {
			owner.callback.showAccountChoices(cols);
		}
	}
}
