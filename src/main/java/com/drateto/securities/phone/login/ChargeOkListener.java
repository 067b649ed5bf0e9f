package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class ChargeOkListener implements DialogInterface.OnClickListener {
	final LoginDialog2 owner;
	final String url;

	ChargeOkListener(LoginDialog2 dialog, String url2) {
		this.owner = dialog;
		this.url = url2;
	}

	public void onClick(DialogInterface di, int i) {
		owner.openChargeUrl(url);
	}
}
