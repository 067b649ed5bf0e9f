/*
 * Handles the confirm button of the spread expiry dialog. It acts only when the page is not a
 * spread, or when both sides are locked. It then refreshes the order info UI, sends message 1 to
 * the page's handler and dismisses the dialog.
 */
package com.syterio;

import android.content.DialogInterface;

import com.drateto.trade.order.DateItemAdapter;

class ConfirmDialogListener implements DialogInterface.OnClickListener{
	final ExpiryDialogClickListener parentListener;
	final DateItemAdapter adapter;

	ConfirmDialogListener(ExpiryDialogClickListener parentListener, DateItemAdapter adapter) {
		this.parentListener = parentListener;
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any other case does nothing, and since auto-dismiss is off, the dialog stays open.
		if (!parentListener.orderPage.isSpread
				|| (parentListener.orderPage.sideOneLocked && parentListener.orderPage.sideTwoLocked)) {
			adapter.getSelectedItem();
			parentListener.orderPage.updateOrderInfoUi();
			parentListener.orderPage.uiHandler.sendEmptyMessage(1);
			dialog.dismiss();
		}
	}

}
