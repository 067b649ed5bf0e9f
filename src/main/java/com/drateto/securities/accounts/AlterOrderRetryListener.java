/*
 * Forwards the click to AccountDialogs.confirmOrder with the stored order row and alteration view,
 * ignoring which dialog and button fired it.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.view.View;

/**
 * 呼叫 AccountDialogs 確認改單之按鈕監聽器
 */
class AlterOrderRetryListener implements DialogInterface.OnClickListener {
	AlterOrderRetryListener(final AccountDialogs dialog, final String[] list, final View inflate_D2_2) {
		this.dialog = dialog;
		this.list = list;
		this.inflate_D2_2 = inflate_D2_2;
	}

	private final AccountDialogs dialog;
	private final String[] list;
	private final View inflate_D2_2;

	public void onClick(DialogInterface dialog, int whichButton) {
		this.dialog.confirmOrder(list, inflate_D2_2);
	}
}
