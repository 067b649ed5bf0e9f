package com.drateto.securities.phone.login;

import android.view.View;

/**
 * The "隱私權保護聲明" link of the YTS login dialog: the host shows the privacy statement text file.
 */
class PrivacyClickListener implements View.OnClickListener {
    final LoginDialog2 owner;

    PrivacyClickListener(LoginDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.loginHelper.showTextFile("PRIVACY.txt");
    }
}
