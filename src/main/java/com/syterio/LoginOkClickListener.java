package com.syterio;

import android.view.View;

/**
 * OK button. flag is the isForceLogin value from createDefaultDialog.
 */
class LoginOkClickListener implements View.OnClickListener {
    final LoginDialog2 loginDialog;
    final boolean flag;

    LoginOkClickListener(LoginDialog2 loginDialog,boolean flag ) {
        this.loginDialog = loginDialog;
        this.flag = flag;
    }

    public void onClick(View view) {
        boolean isRecentClick = LoginDialog2.isClickTooFast();
        // Ignores the tap when LoginDialog2.isClickTooFast() reports a recent one, so a fast double
        // tap does not log in twice.
        if (!isRecentClick) {
            LoginDialog2 thiz = this.loginDialog;
            thiz.doLogin(this.flag);
            // The dialog closes only after doLogin has been called.
            thiz.loginDialog.dismiss();
        }
    }
}
