package com.drateto.securities.phone.login;

import android.view.View;

/**
 * The "保密措施" link of the YTS login dialog: the host shows the security-measures text file.
 */
class SecurityMeasureClickListener implements View.OnClickListener {
    final LoginDialog2 owner;

    SecurityMeasureClickListener(LoginDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.loginHelper.showTextFile("SECURITY.txt");
    }
}
