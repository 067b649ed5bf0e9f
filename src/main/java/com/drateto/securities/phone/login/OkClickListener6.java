package com.drateto.securities.phone.login;

import android.view.View;

class OkClickListener6 implements View.OnClickListener {
	final LoginDialog2 owner;
	final boolean flag;

	OkClickListener6(LoginDialog2 dialog, boolean isSavedLogin) {
		this.owner = dialog;
		this.flag = isSavedLogin;
	}

	public void onClick(View v) {
		if (!LoginDialog2.isClickTooFast()) {
			owner.doLogin(flag);
			owner.loginDialog.dismiss();
		}
	}
}
