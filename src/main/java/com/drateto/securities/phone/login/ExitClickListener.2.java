package com.drateto.securities.phone.login;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final LoginDialog2 helper;

    ExitClickListener(LoginDialog2 loginDialog2) {
        this.helper = loginDialog2;
    }

    /*
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        // Outside mode 0 this button does nothing. In mode 0, only the multi-securities reset path
        // dismisses the dialog here.
        if (this.helper.loginMode == 0) {
			if (!this.helper.accInfo.isMultiSecurities()) {
				this.helper.loginHelper.sendCommand("DIALOG_EXIT", this.helper.accInfo.getMessage("LOGIN_EXIT"));
			} else {
				this.helper.resetLogin();
				if (this.helper.loginDialog != null) {
					this.helper.loginDialog.dismiss();
				}
			}
		}
	}
}
