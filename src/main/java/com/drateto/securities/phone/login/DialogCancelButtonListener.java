package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class DialogCancelButtonListener implements DialogInterface.OnClickListener {
	DialogCancelButtonListener(OpenAccountClickListener paramAnonymousOnClickListener) {
		this.owner = paramAnonymousOnClickListener;
	}

	/**
	 * Cancel button of the dial confirmation. cancel() also fires any cancel listener set on the
	 * dialog.
	 */
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.cancel();
	}
	
	private final OpenAccountClickListener owner; 
}
