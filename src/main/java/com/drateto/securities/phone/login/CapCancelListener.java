package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class CapCancelListener implements DialogInterface.OnCancelListener {

    final LoginDialog2 helper;

    CapCancelListener(LoginDialog2 loginDialog2) {
        this.helper = loginDialog2;
    }

    /*
     * @see android.content.DialogInterface.OnCancelListener#onCancel(android.content.DialogInterface)
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Only mode 0 reacts. Multi-securities accounts go back to a fresh login; single accounts
        // send DIALOG_EXIT.
        if (this.helper.loginMode == 0) {
            if (this.helper.accInfo.isMultiSecurities()) {
                this.helper.resetLogin();
            } else {
                this.helper.loginHelper.saveValue("DIALOG_EXIT", this.helper.accInfo.getMessage("LOGIN_EXIT"));
            }
        }
    }
}
