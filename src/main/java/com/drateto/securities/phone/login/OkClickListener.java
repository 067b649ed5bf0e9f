package com.drateto.securities.phone.login;

import android.view.View;

class OkClickListener implements View.OnClickListener {
	final LoginDialog2 helper;

	final boolean loginFlag;

	OkClickListener(LoginDialog2 loginDialog2, boolean loginFlag) {
		this.helper = loginDialog2;
		this.loginFlag = loginFlag;
	}

	/*
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Repeated taps are dropped, so doLogin runs once. The dialog is dismissed only when login
		// starts.
		if (!LoginDialog2.isClickTooFast()) {
			this.helper.doLogin(loginFlag);
			this.helper.loginDialog.dismiss();
		}
	}
}
