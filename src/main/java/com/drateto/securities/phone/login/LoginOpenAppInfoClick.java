/*
 * Reads the first entry of the String array stored under LOGIN_OPEN_APP and passes it, with the
 * OPEN_APP_MSG text, to the owner's showSwitchConfirm.
 */
package com.drateto.securities.phone.login;

import android.view.View;

class LoginOpenAppInfoClick implements View.OnClickListener {
	final LoginDialog2 owner;

	LoginOpenAppInfoClick(LoginDialog2 dialog) {
		this.owner = dialog;
	}

	public void onClick(View v) {
		String appPkgName = ((String[]) owner.loginHelper.lookupValue("LOGIN_OPEN_APP"))[0];
		owner.showSwitchConfirm(owner.accInfo.getMessage("OPEN_APP_MSG"), appPkgName);
	}
}
