package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class LoginCancelNeutralClick implements DialogInterface.OnClickListener {
	final LoginDialog2 owner;

	LoginCancelNeutralClick(LoginDialog2 dialog) {
		this.owner = dialog;
	}

	public void onClick(DialogInterface di, int i) {
		owner.onCancel(di);
	}
}
