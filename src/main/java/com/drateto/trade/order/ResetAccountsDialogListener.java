/*
 * On dialog click, resets the shared static tab selection in AccountsDetail to 0 and its menu
 * command to empty. It then passes result code 100121 to an AccountDialog built on the fragment's
 * order listener.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.trade.accountdialog.AccountDialog;
import com.drateto.trade.account.AccountsDetail;

class ResetAccountsDialogListener implements DialogInterface.OnClickListener {

    final TradeOrderFragment fragment;

    ResetAccountsDialogListener(TradeOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
		AccountsDetail.selectedTab = 0;
		AccountsDetail.menuCommand = "";

		AccountDialog.create(fragment.orderListener).handleResultCode(100121, "");
	}
}
