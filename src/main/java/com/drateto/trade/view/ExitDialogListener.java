/*
 * Handles the no-certificate dialog's button by leaving the screen through the activity's back
 * handling, so the page never loads.
 */
package com.drateto.trade.view;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final WebAuctionFragment fragment;

	ExitDialogListener(WebAuctionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.activity.onBackPressed();
	}
}
