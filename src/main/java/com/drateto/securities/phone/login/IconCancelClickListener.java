package com.drateto.securities.phone.login;

import android.view.View;

class IconCancelClickListener implements View.OnClickListener {
    final LoginDialog2 helper;

    IconCancelClickListener(LoginDialog2 loginDialog2) {
        this.helper = loginDialog2;
    }

    /*
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        // Exit or reset happens only in mode 0.
        if (this.helper.loginMode == 0) {
			if (!this.helper.accInfo.isMultiSecurities()) {
				this.helper.loginHelper.saveValue("DIALOG_EXIT", this.helper.accInfo.getMessage("LOGIN_EXIT"));
			} else {
				this.helper.resetLogin();
			}
		}
		
        // The dialog is dismissed in every mode, if one exists, unlike the cancel listeners.
        if (this.helper.loginDialog != null) {
            this.helper.loginDialog.dismiss();
        }
    }
}
