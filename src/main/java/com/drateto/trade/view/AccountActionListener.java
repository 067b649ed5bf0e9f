/*
 * Dialog button handler that, for any button pressed, passes the account given at construction to
 * the owning fragment's dispatchRequest.
 */
package com.drateto.trade.view;

import android.content.DialogInterface;

import com.drateto.securities.accounts.AccountRecord;

class AccountActionListener implements DialogInterface.OnClickListener {
	final AccountWebFragment owner;

	final AccountRecord account;

	AccountActionListener(final AccountWebFragment owner, final AccountRecord account) {
		this.owner = owner;
		this.account = account;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		owner.dispatchRequest(account);
	}
}
