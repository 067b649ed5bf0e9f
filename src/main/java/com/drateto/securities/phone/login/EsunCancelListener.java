package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class EsunCancelListener implements DialogInterface.OnCancelListener {
    final LoginDialog2 helper;

    EsunCancelListener(LoginDialog2 loginDialog2) {
        this.helper = loginDialog2;
    }

    /*
     * @see android.content.DialogInterface.OnCancelListener#onCancel(android.content.DialogInterface)
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Multi-securities accounts reset in every mode. Others react only in mode 0, where
        // product "CBS" just dismisses the dialog instead of sending DIALOG_EXIT.
        if (this.helper.accInfo.isMultiSecurities()) {
			this.helper.resetLogin();
		} else if (this.helper.loginMode == 0) {
			if (!this.helper.accInfo.isMultiSecurities()) {
				if (this.helper.accInfo.getTpProdId().equals("CBS")) {
					dialog.dismiss();
				} else {
					this.helper.loginHelper.saveValue("DIALOG_EXIT", this.helper.accInfo.getMessage("LOGIN_EXIT"));
				}
			} else {
				this.helper.resetLogin();
			}
		}
	}
}
