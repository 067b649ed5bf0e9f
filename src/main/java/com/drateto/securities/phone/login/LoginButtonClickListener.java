package com.drateto.securities.phone.login;

import android.view.View;

class LoginButtonClickListener implements View.OnClickListener {
	final LoginDialog2 owner;

	LoginButtonClickListener(LoginDialog2 dialog) {
		this.owner = dialog;
	}

	public void onClick(View v) {
		if (!owner.accInfo.isLoggedIn() && owner.loginMode == 0) {
			owner.loginHelper.showDialog("DIALOG_EXIT", owner.accInfo.getMessage("LOGIN_EXIT"));
		} else {
			if (owner.loginMode == 0) {
				owner.resetLogin();
			}
			if (owner.accInfo.isLoggedIn() && owner.loginMode != 1) {
				owner.resetLogin();
			}
			if (owner.loginDialog != null) {
				owner.loginDialog.dismiss();
			}
		}
	}
}
