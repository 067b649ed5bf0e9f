/*
 * OK handler for the error dialog from LoginMessageHandler3 message 1; it only dismisses the
 * dialog and leaves login state untouched.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class LoginErrorOkClick implements DialogInterface.OnClickListener {
	final LoginMessageHandler3 handler;

	LoginErrorOkClick(LoginMessageHandler3 handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
