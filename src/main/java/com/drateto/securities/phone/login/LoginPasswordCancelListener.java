/*
 * Back-press on the admin password prompt: when not logged in, the LOGIN_EXIT message is saved
 * under DIALOG_EXIT; when logged in, resetLogin runs instead, matching the Cancel button.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class LoginPasswordCancelListener implements DialogInterface.OnCancelListener {
	final LoginMessageHandler3 handler;

	LoginPasswordCancelListener(LoginMessageHandler3 handler) {
		this.handler = handler;
	}

	public void onCancel(DialogInterface dialog) {
		if (!handler.owner.accInfo.isLoggedIn()) {
			handler.owner.loginHelper.saveValue("DIALOG_EXIT", handler.owner.accInfo.getMessage("LOGIN_EXIT"));
		} else {
			handler.owner.resetLogin();
		}
	}
}
