package com.drateto.securities.phone.login;

import android.view.View;

class LoginSavedClickListener implements View.OnClickListener {
	final LoginDialog2 owner;
	final boolean flag;

	LoginSavedClickListener(LoginDialog2 dialog, boolean isSavedLogin) {
		this.owner = dialog;
		this.flag = isSavedLogin;
	}

	public void onClick(View v) {
		if (!LoginDialog2.isRecentClick()) {
			owner.doLogin(flag);
			owner.loginDialog.dismiss();
		}
	}
}
