/*
 * Routes a two-item choice for a row: item 0 submits a cancel with the account view the owner
 * builds, or shows the remove dialog when the owner returns no view; item 1 opens the
 * volume-change dialog.
 */
package com.drateto.trade.view;

import android.content.DialogInterface;
import android.view.View;

/*package*/ class ViewOrRemoveClickListener implements DialogInterface.OnClickListener {
	final AccountWebFragment owner;
	final String[] cols;
	ViewOrRemoveClickListener(final AccountWebFragment owner, final String[] cols) {
		this.owner = owner;
		this.cols = cols;
	}

	@Override
	public void onClick(final DialogInterface dialog,
			final int which) {
		if(which == 0) {
			View view = owner.buildAccountView(cols, false);
			if(view != null) {
				owner.submitCancel(cols, view);
			} else {
				owner.showRemoveDialog(cols);
			}
		} else if(which == 1) {
			owner.showVolumeAlter(cols);
		}
	}

}
