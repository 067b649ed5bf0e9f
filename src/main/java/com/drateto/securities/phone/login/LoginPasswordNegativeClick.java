/*
 * Cancel button on the admin password prompt, branching on accInfo.isLoggedIn: false saves the
 * LOGIN_EXIT message under DIALOG_EXIT, true calls resetLogin, the same as a back-press.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class LoginPasswordNegativeClick implements DialogInterface.OnClickListener {
	final LoginMessageHandler3 handler;

	LoginPasswordNegativeClick(LoginMessageHandler3 handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (!handler.owner.accInfo.isLoggedIn()) {
			handler.owner.loginHelper.saveValue("DIALOG_EXIT", handler.owner.accInfo.getMessage("LOGIN_EXIT"));
		} else {
			handler.owner.resetLogin();
		}
	}
}
