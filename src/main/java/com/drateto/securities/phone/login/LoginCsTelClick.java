/*
 * On click, asks loginHelper to show the CSTel dialog and attaches a LoginCsTelDismiss, which
 * closes that dialog and reopens the login dialog.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class LoginCsTelClick implements DialogInterface.OnClickListener {
	final LoginDialog2 owner;

	LoginCsTelClick(LoginDialog2 dialog) {
		this.owner = dialog;
	}

	public void onClick(DialogInterface di, int i) {
		owner.loginHelper.showDialogWithDismiss("CSTel", new LoginCsTelDismiss(this));
	}
}
