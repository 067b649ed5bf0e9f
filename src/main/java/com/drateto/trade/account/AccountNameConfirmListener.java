package com.drateto.trade.account;

import android.content.DialogInterface;

/**
 * Positive-button listener that saves the typed text as the user ID.
 */
class AccountNameConfirmListener implements android.content.DialogInterface.OnClickListener {

	final DeleteCaCheckDateListener owner;

	AccountNameConfirmListener(DeleteCaCheckDateListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface di, int whichButton) {
		owner.parent.userInfo.setID(owner.parent.userInfo.dateInput.getText().toString().trim());
	}
}
