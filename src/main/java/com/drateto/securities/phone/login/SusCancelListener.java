package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class SusCancelListener implements DialogInterface.OnCancelListener {

    final LoginDialog2 helper;

    SusCancelListener(LoginDialog2 instance) {
        this.helper = instance;
    }

    /*
     * @see android.content.DialogInterface.OnCancelListener#onCancel(android.content.DialogInterface)
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Only mode 0 reacts. Multi-securities accounts reset the login; single accounts send
        // DIALOG_EXIT. Other modes do nothing.
        if (this.helper.loginMode == 0) {
			if (this.helper.accInfo.isMultiSecurities()) {
				this.helper.resetLogin();
			} else {
				this.helper.loginHelper.saveValue("DIALOG_EXIT", this.helper.accInfo.getMessage("LOGIN_EXIT"));
			}
		}
	}
}
