/*
 * OK on the reconnect notice from message 6 only dismisses the dialog; no state on the handler or
 * owner changes.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class LoginOkDismissClick implements DialogInterface.OnClickListener {
	final LoginMessageHandler3 handler;

	LoginOkDismissClick(LoginMessageHandler3 handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
