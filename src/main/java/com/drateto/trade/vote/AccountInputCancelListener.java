/*
 * Cancel-button handler for the account-number prompt; a tap only dismisses the dialog.
 */
package com.drateto.trade.vote;

import android.content.DialogInterface;

class AccountInputCancelListener implements DialogInterface.OnClickListener {
	final VoteItemClickListener owner;

	AccountInputCancelListener(VoteItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
