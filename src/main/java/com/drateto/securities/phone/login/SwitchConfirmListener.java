package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class SwitchConfirmListener implements DialogInterface.OnClickListener {
	final LoginDialog2 owner;
	final String value;

	SwitchConfirmListener(LoginDialog2 dialog, String value) {
		this.owner = dialog;
		this.value = value;
	}

	public void onClick(DialogInterface dialog, int which) {
		owner.openUrl(value);
	}
}
