package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class LoginDismissClick implements DialogInterface.OnClickListener {
	final LoginDialog2 owner;

	LoginDismissClick(LoginDialog2 dialog) {
		this.owner = dialog;
	}

	public void onClick(DialogInterface di, int i) {
		owner.onDialogCancel(di);
	}
}
