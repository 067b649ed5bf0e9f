package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class LoginShowOnDismiss implements DialogInterface.OnDismissListener {
	final LoginDialog2 owner;

	LoginShowOnDismiss(LoginDialog2 dialog) {
		this.owner = dialog;
	}

	public void onDismiss(DialogInterface di) {
		owner.loginDialog.show();
	}
}
