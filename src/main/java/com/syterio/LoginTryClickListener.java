/*
 * Opens the forgot-password page from the login dialog, but drops the tap when
 * LoginDialog2.isClickTooFast reports a recent one.
 */
package com.syterio;

import android.view.View;

class LoginTryClickListener implements View.OnClickListener {
    final LoginDialog2 loginDialog;

    LoginTryClickListener(LoginDialog2 LoginDialog) {
        this.loginDialog = LoginDialog;
    }

    public void onClick(View view) {
        boolean isRecentClick = LoginDialog2.isClickTooFast();
        if (!isRecentClick) {
            loginDialog.showForgotPasswordPage();
        }
    }
}
