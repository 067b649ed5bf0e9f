package com.drateto.securities.phone.login;

import android.widget.RadioGroup;

import com.drateto.securities.utility.SecurityUtil;

/**
 * Maps the radio choice to pwType "V" or "W" and saves it. Any other id keeps the previous pwType,
 * which is saved again.
 */
class LoginTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final LoginDialog2 helper;

    LoginTypeCheckListener(LoginDialog2 loginDialog2) {
        this.helper = loginDialog2;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == this.helper.voiceRadio.getId()) {
            this.helper.pwType = "V";
        } else if (i == this.helper.webRadio.getId()) {
            this.helper.pwType = "W";
        }
        SecurityUtil.saveValue(this.helper.activity, "LOGIN__ACCOUNT_PWDTYPE", this.helper.pwType.getBytes());
    }
}
