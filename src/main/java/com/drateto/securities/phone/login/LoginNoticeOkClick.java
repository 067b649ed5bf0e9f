/*
 * OK on the notice from message 0 reopens the owner's login dialog through showLoginDialog, then
 * dismisses the notice itself.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class LoginNoticeOkClick implements DialogInterface.OnClickListener {
	final LoginMessageHandler3 handler;

	LoginNoticeOkClick(LoginMessageHandler3 handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int which) {
		handler.owner.showLoginDialog(handler.owner.activity, handler.owner.loginDialog);
		dialog.dismiss();
	}
}
