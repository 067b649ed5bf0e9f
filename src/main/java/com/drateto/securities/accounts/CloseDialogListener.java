/*
 * Button handler that reports a false result to the owning AccountDialog's dismiss listener, when
 * one is set, and then dismisses the dialog.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
	final AccountDialog owner ;
	CloseDialogListener(final AccountDialog d) {
		owner = d ;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (owner.dismissListener != null) {
			owner.dismissListener.onConfirm(dialog, false);
		}
		dialog.dismiss();
	}
}
