package com.drateto.securities.phone.login;

import android.view.View;

class CancelClickListener6 implements View.OnClickListener {
	final LoginDialog2 owner;

	CancelClickListener6(LoginDialog2 dialog) {
		this.owner = dialog;
	}

	public void onClick(View v) {
		if (!owner.accInfo.isLoggedIn() && owner.loginMode == 0) {
			owner.loginHelper.saveValue("DIALOG_EXIT", owner.accInfo.getMessage("LOGIN_EXIT"));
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
