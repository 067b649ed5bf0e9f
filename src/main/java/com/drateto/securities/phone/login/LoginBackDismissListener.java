package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class LoginBackDismissListener implements DialogInterface.OnCancelListener {
	final LoginDialog2 owner;

	LoginBackDismissListener(LoginDialog2 dialog) {
		this.owner = dialog;
	}

	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
