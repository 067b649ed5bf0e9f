package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class SwitchCancelListener implements DialogInterface.OnClickListener {
	final LoginDialog2 owner;

	SwitchCancelListener(LoginDialog2 dialog) {
		this.owner = dialog;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
