package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class FtsiCancelListener implements DialogInterface.OnCancelListener {
    final LoginDialog2 helper;

    FtsiCancelListener(LoginDialog2 loginDialog2) {
        this.helper = loginDialog2;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Only mode 0 reacts. Multi-securities accounts reset; single accounts send DIALOG_EXIT.
        if (this.helper.loginMode == 0) {
            if (this.helper.accInfo.isMultiSecurities()) {
                this.helper.resetLogin();
            } else {
                this.helper.loginHelper.saveValue("DIALOG_EXIT", this.helper.accInfo.getMessage("LOGIN_EXIT"));
            }
        }
    }
}
