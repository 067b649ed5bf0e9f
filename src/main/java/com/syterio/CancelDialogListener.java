/*
 * Handles the cancel button of the spread expiry dialog by cancelling the order page's current
 * alertDialog. That dialog has auto-dismiss turned off, so this click is what closes it.
 */
package com.syterio;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener{
	final ExpiryDialogClickListener parentListener;
	
	CancelDialogListener(ExpiryDialogClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (parentListener.orderPage.isSpread) {
		}
		parentListener.orderPage.alertDialog.cancel();
	}
}
