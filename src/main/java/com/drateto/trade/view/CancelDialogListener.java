/*
 * Handles the cancel button of the extra-charges dialog by dismissing it and then leaving through
 * the activity's back handling.
 */
package com.drateto.trade.view;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final WebAuctionFragment fragment;

	CancelDialogListener(WebAuctionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.activity.onBackPressed();
	}
}
