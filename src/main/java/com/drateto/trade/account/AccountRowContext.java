package com.drateto.trade.account;

import android.app.AlertDialog;
import android.view.View;

/**
 * Long press on a watch-account row: asks before DeleteAccountListener removes the row.
 */
class AccountRowContext implements View.OnLongClickListener {

	final AccountRowHost host;
	final int position;

	AccountRowContext(AccountRowHost host, int position) {
		this.host = host;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		new AlertDialog.Builder(host.fragment.activity)
				.setMessage("刪除 " + host.fragment.accountRows.get(position)[1] + "？")
				.setPositiveButton("確定", new DeleteAccountListener(this))
				.setNegativeButton("取消", null)
				.show();
		return true;
	}
}
