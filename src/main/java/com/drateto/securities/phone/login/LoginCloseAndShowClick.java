package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class LoginCloseAndShowClick implements DialogInterface.OnClickListener {
	final LoginDialog2 owner;

	LoginCloseAndShowClick(LoginDialog2 dialog) {
		this.owner = dialog;
	}

	public void onClick(DialogInterface di, int i) {
		owner.loginHelper.closeDialog();
		owner.loginDialog.show();
	}
}
