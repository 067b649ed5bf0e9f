/*
 * Dialog button handler for the account detail screen that takes no action, so the dialog's
 * default dismissal is its only effect.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;

class NoopDialogListener implements android.content.DialogInterface.OnClickListener {

	final CaAccountDetailFragment owner;

	NoopDialogListener(CaAccountDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
