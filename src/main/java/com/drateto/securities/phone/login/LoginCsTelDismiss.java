/*
 * When the CSTel dialog is dismissed, this closes the helper's current dialog and then shows the
 * owner's login dialog again, in that order.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class LoginCsTelDismiss implements DialogInterface.OnDismissListener {
	final LoginCsTelClick parent;

	LoginCsTelDismiss(LoginCsTelClick click) {
		this.parent = click;
	}

	public void onDismiss(DialogInterface di) {
		parent.owner.loginHelper.closeDialog();
		parent.owner.loginDialog.show();
	}
}
