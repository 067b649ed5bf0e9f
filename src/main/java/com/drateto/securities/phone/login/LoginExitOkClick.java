/*
 * OK handler for the exit notice from message 5; it stores the LOGIN_EXIT message under
 * DIALOG_EXIT through loginHelper whatever the login state.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class LoginExitOkClick implements DialogInterface.OnClickListener {
	final LoginMessageHandler3 handler;

	LoginExitOkClick(LoginMessageHandler3 handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int which) {
		handler.owner.loginHelper.saveValue("DIALOG_EXIT", handler.owner.accInfo.getMessage("LOGIN_EXIT"));
	}
}
