package com.drateto.securities.accounts;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
	final AccountDialog this$0 ;
	CloseDialogListener(final AccountDialog d) {
		this$0 = d ;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// dismissListener is told with false before the dialog is dismissed.
		if (this$0.dismissListener != null) {
			this$0.dismissListener.onConfirm(dialog, false);
		}
		dialog.dismiss();
	}
}
