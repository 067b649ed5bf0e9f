package com.drateto.trade.account;

import android.content.DialogInterface;

class DeleteAccountListener implements DialogInterface.OnClickListener {

	final AccountRowContext outer;

	DeleteAccountListener(AccountRowContext outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Rows are reloaded before the refresh message is posted, so the redraw reads the updated
		// list. Row element [1] names the account to remove.
		if (outer.host.fragment.accountStore.hasWatchPin(outer.host.fragment.accInfo.getTpProdId(), outer.host.fragment.accountRows.get(outer.position)[1])) {
			outer.host.fragment.accountRows = outer.host.fragment.accountStore.getWatchPins(outer.host.fragment.accInfo.getTpProdId(),outer. host.fragment.adapter.getItem(0).getId());
			outer.host.fragment.refreshHandler.sendEmptyMessage(0);
			AccountListFragment.showMessage(outer.host.fragment, "刪除成功！");
		} else {
			AccountListFragment.showMessage(outer.host.fragment, "刪除失敗！");
		}
	}

}
