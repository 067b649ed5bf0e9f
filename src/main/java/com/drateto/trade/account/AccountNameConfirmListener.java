/*
 * Dialog confirm handler that copies the trimmed text of the owner's dateInput field into the
 * owner's userInfo as its ID.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;

class AccountNameConfirmListener implements android.content.DialogInterface.OnClickListener {

	final CaAccountDetailFragment owner;

	AccountNameConfirmListener(CaAccountDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface di, int whichButton) {
		owner.userInfo.setID(owner.dateInput.getText().toString().trim());
	}
}
