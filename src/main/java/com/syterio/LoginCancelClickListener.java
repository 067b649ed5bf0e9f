package com.syterio;

import android.view.View;

class LoginCancelClickListener implements View.OnClickListener {
    final LoginDialog2 loginDialog;

    LoginCancelClickListener(LoginDialog2 loginDialog) {
        this.loginDialog = loginDialog;
    }

    /**
     * Outside multi-securities mode, Cancel only saves the DIALOG_EXIT label and leaves the dialog
     * open. In multi-securities mode, it resets the login and dismisses the dialog.
     */
    public void onClick(View view) {
        if (!loginDialog.accInfo.isMultiSecurities()) {
            loginDialog.loginHelper.saveValue("DIALOG_EXIT", loginDialog.accInfo.getMessage("LOGIN_EXIT"));
        } else {
            if (loginDialog.accInfo.isMultiSecurities()) {
                loginDialog.resetLogin();
            }

            // The dialog field can be null here, so it is checked before dismissing.
            if (loginDialog.loginDialog != null) {
                loginDialog.loginDialog.dismiss();
            }
        }
    }
}
