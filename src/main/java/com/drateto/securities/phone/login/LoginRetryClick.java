/*
 * Dialog click that starts the owner's trial through doTrial, skipped when
 * LoginDialog2.isClickTooFast reports a click that came too soon.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class LoginRetryClick implements DialogInterface.OnClickListener {
	final LoginDialog2 owner;

	LoginRetryClick(LoginDialog2 dialog) {
		this.owner = dialog;
	}

	public void onClick(DialogInterface di, int i) {
		if (!LoginDialog2.isClickTooFast()) {
			owner.doTrial();
		}
	}
}
