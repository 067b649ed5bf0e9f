/*
 * On a tap, reads the trade account's stock-sync params and sets them back on the same account,
 * and does nothing when there is no account or the params are null.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.object.trade.MyStockParams;

class MyStockSyncClickListener implements View.OnClickListener {
	final FinanceListFragment owner;

	MyStockSyncClickListener(FinanceListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.tradeAccount == null) {
			return;
		}
		MyStockParams params = owner.tradeAccount.getParams();
		if (params != null) {
			owner.tradeAccount.setParams(params);
		}
	}
}
