/*
 * Handles the reset button of the spread expiry dialog by calling resetButtons on its
 * DateItemAdapter. The dialog stays open because its auto-dismiss is off.
 */
package com.syterio;

import android.content.DialogInterface;

import com.drateto.trade.order.DateItemAdapter;

class ResetDateListener implements DialogInterface.OnClickListener{

	final ExpiryDialogClickListener parentListener;
	final DateItemAdapter adapter;
	ResetDateListener(ExpiryDialogClickListener parentListener, DateItemAdapter adapter) {
		this.parentListener = parentListener;
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		adapter.resetButtons();
	}
}
