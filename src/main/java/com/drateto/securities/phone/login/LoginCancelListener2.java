/*
 * Cancel listener for a ChangePwDialog: on a first login it clears the first key and saves the
 * LOGIN_EXIT message under DIALOG_EXIT; otherwise it only dismisses the dialog.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class LoginCancelListener2 implements DialogInterface.OnCancelListener {
	final ChangePwDialog parent;

	LoginCancelListener2(ChangePwDialog dialog) {
		this.parent = dialog;
	}

	public void onCancel(DialogInterface dialog) {
		if (parent.firstLogin) {
			parent.clearFirstKey();
			parent.helper.saveValue("DIALOG_EXIT", parent.accInfo.getMessage("LOGIN_EXIT"));
		} else {
			dialog.dismiss();
		}
	}
}
