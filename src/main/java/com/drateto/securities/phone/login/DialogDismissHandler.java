package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class DialogDismissHandler implements DialogInterface.OnDismissListener {
	final LoginDialog2 owner;

	DialogDismissHandler(LoginDialog2 dialog) {
		this.owner = dialog;
	}

	public void onDismiss(DialogInterface di) {
		owner.loginDialog.show();
	}
}
