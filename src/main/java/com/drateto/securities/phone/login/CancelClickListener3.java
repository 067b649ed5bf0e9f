package com.drateto.securities.phone.login;

import android.view.View;

class CancelClickListener3 implements View.OnClickListener {

    final LoginDialog2 helper;

    CancelClickListener3(LoginDialog2 loginDialog2) {
        this.helper = loginDialog2;
    }

    /*
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        // Unlike the other close listeners this ignores loginMode: it exits or resets in every
        // mode, then dismisses.
        if (!this.helper.accInfo.isMultiSecurities()) {
            this.helper.loginHelper.saveValue("DIALOG_EXIT", this.helper.accInfo.getMessage("LOGIN_EXIT"));
        } else {
            this.helper.resetLogin();
        }
        if (this.helper.loginDialog != null) {
            this.helper.loginDialog.dismiss();
        }
    }
}
