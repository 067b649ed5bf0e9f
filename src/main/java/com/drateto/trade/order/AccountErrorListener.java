/*
 * Handles a dialog button press by pointing the static account-page state at tab 0 with menu
 * command "@W3005". It then hands result code 100121 and that same command to an account dialog
 * built from the fragment's order listener.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.trade.account.AccountsDetail;
import com.drateto.trade.accountdialog.AccountDialog;

/**
 * Dialog click handler of {@link StockOrderFragment} that opens the "@W3005" account page.
 */
class AccountErrorListener implements DialogInterface.OnClickListener {
	private final StockOrderFragment owner;

	AccountErrorListener(StockOrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		AccountsDetail.selectedTab = 0;
		AccountsDetail.menuCommand = "@W3005";

		AccountDialog.create(owner.orderListener)
				.handleResultCode(100121, "@W3005");
	}
}
