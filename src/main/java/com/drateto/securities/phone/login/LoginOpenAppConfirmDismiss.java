package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class LoginOpenAppConfirmDismiss implements DialogInterface.OnCancelListener {
	final LoginDialog2 owner;

	LoginOpenAppConfirmDismiss(LoginDialog2 dialog) {
		this.owner = dialog;
	}

	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
