package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class ChargeDismissListener implements DialogInterface.OnCancelListener {
	final LoginDialog2 owner;

	ChargeDismissListener(LoginDialog2 dialog) {
		this.owner = dialog;
	}

	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
