package com.syterio;

import android.content.DialogInterface;

/**
 * Handles back or outside-touch cancel the same way as the Cancel button's two branches. In
 * multi-securities mode the login is reset; otherwise the exit label is saved under DIALOG_EXIT.
 */
class LoginDialogCancelListener implements DialogInterface.OnCancelListener {
    final LoginDialog2 loginDialog;

    LoginDialogCancelListener(LoginDialog2 loginDialog) {
        this.loginDialog = loginDialog;
    }

    public void onCancel(DialogInterface dialog) {
        if (loginDialog.accInfo.isMultiSecurities()) {
            loginDialog.resetLogin();
        } else {
            loginDialog.loginHelper.saveValue("DIALOG_EXIT", loginDialog.accInfo.getMessage("LOGIN_EXIT"));
        }
    }
}
