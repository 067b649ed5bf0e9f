/*
 * On click, sets the shared AccountsDetail tab to 0 and its menu command to @W3005. It then has an
 * account dialog built on the fragment's orderListener handle result code 100121 with that same
 * command.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.trade.accountdialog.AccountDialog;
import com.drateto.trade.account.AccountsDetail;

class ReloginDialogListener implements DialogInterface.OnClickListener {
	final OrderFragment2 owner;
	ReloginDialogListener(OrderFragment2 owner) { this.owner=owner; }

	@Override
	public void onClick(DialogInterface dialog, int button) {
		AccountsDetail.selectedTab = 0;
		AccountsDetail.menuCommand = "@W3005";
		AccountDialog.create(owner.orderListener).handleResultCode(100121, "@W3005");
	}
}
