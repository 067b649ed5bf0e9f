/*
 * Handles the cancel tap for LoginDialog2: in login mode 0 it either stores an exit message or
 * resets the login, then closes any open dialog.
 */
package com.drateto.securities.phone.login;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
	final LoginDialog2 helper;

	CancelClickListener2(LoginDialog2 loginDialog2) {
		this.helper = loginDialog2;
	}

	/*
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		if (this.helper.loginMode == 0) {
			if (!this.helper.accInfo.isMultiSecurities()) {
				this.helper.loginHelper.saveValue("DIALOG_EXIT", this.helper.accInfo.getMessage("LOGIN_EXIT"));
			} else {
				this.helper.resetLogin();
			}
		}
		// Dismissal runs in every login mode, not only mode 0.
		if (this.helper.loginDialog != null) {
			this.helper.loginDialog.dismiss();
		}
	}
}
