package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class LoginOpenAppConfirmCancel implements DialogInterface.OnClickListener {
	final LoginDialog2 owner;

	LoginOpenAppConfirmCancel(LoginDialog2 dialog) {
		this.owner = dialog;
	}

	public void onClick(DialogInterface di, int i) {
		owner.loginHelper.closeDialog();
		owner.loginDialog.show();
	}
}
