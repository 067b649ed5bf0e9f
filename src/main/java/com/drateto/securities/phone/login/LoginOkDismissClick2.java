package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class LoginOkDismissClick2 implements DialogInterface.OnClickListener {
	final LoginDialog2 owner;

	LoginOkDismissClick2(LoginDialog2 dialog) {
		this.owner = dialog;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
