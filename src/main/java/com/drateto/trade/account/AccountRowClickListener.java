/*
 * Turns a tap on an account row into an openAccount call, using the index and ItemInfo the row
 * holds.
 */
package com.drateto.trade.account;

import android.view.View;

class AccountRowClickListener implements View.OnClickListener {
	final AccountManagerFragment outer;

	AccountRowClickListener(final AccountManagerFragment fragment) {
		this.outer = fragment;
	}

	@Override
	public void onClick(View v) {
		// The cast assumes this listener is attached only to AccountRowView instances, as
		// rebuildTable does.
		final AccountRowView rowView = (AccountRowView)v;
		outer.openAccount(rowView.getUserInfoIndex(), rowView.getAccountInfo());
	}
}
