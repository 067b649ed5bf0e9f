/*
 * Dialog button handler that checks the selected row and refreshes the account list. It reads and
 * writes the list fragment's shared accountRows and signals its refreshHandler to redraw.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;

import java.util.ArrayList;

class DeleteAccountListener implements DialogInterface.OnClickListener {

	final AccountRowContext outer;

	DeleteAccountListener(AccountRowContext outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The check uses the product ID and column 1 of the row at this context's position. If no
		// watch PIN is found, the list is left unchanged and the failure message is shown.
		if (outer.host.fragment.accountStore.hasWatchPin(outer.host.fragment.accInfo.getTpProdId(), outer.host.fragment.accountRows.get(outer.position)[1])) {
			// The rows are reloaded using the ID of the adapter's first item.
			ArrayList<String[]> rows = outer.host.fragment.accountStore.getWatchPins(outer.host.fragment.accInfo.getTpProdId(),outer. host.fragment.adapter.getItem(0).getId());
			// getWatchPins gives null when no row is left.
			outer.host.fragment.accountRows = rows != null ? rows : new ArrayList<String[]>();
			// The new rows are redrawn through the fragment's refresh handler.
			outer.host.fragment.refreshHandler.sendEmptyMessage(0);
			AccountListFragment.showMessage(outer.host.fragment, "刪除成功！");
		} else {
			AccountListFragment.showMessage(outer.host.fragment, "刪除失敗！");
		}
	}

}
