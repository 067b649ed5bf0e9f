package com.drateto.securities.phone.login;

import android.content.DialogInterface;

import com.drateto.securities.object.ACCInfo;

class LoginOkPositiveClick implements DialogInterface.OnClickListener {

    final LoginDialog2 helper;

    final boolean loginFlag;

    LoginOkPositiveClick(LoginDialog2 loginDialog2, boolean loginFlag) {
        this.helper = loginDialog2;
        this.loginFlag = loginFlag;
    }

    /*
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (!LoginDialog2.isClickTooFast()) {
			// The password is trimmed before the length check, so surrounding spaces do not count.
			this.helper.password = this.helper.passwordEdit.getText().toString().trim();
			if (ACCInfo.getInstance().LOGIN_PW_LIMIT) {
				int min = ACCInfo.getInstance().LOGIN_PW_LIMIT_MIN;
				int max = ACCInfo.getInstance().LOGIN_PW_LIMIT_MAX;
				// A limit of 0 means no bound on that side. With min 0 and max 8 only length over
				// 8 fails. With min 6 and max 0 only length under 6 fails. With both 0 nothing is
				// checked.
				if (min == 0 || max == 0) {
					if (min == 0 && max != 0) {
						if (this.helper.password.length() > max) {
							this.helper.showError(this.helper.loginMode, this.helper.accInfo.getMessage("LOGIN_PW_LIMIT_MAX_MSG"));
							this.helper.passwordEdit.setText("");
							return;
						}
						this.helper.doLogin(this.loginFlag);
						this.helper.passwordEdit.setText("");
					} else if (min != 0 && max == 0) {
						if (this.helper.password.length() < min) {
							this.helper.showError(this.helper.loginMode, this.helper.accInfo.getMessage("LOGIN_PW_LIMIT_MIN_MSG"));
							this.helper.passwordEdit.setText("");
							return;
						}
						this.helper.doLogin(this.loginFlag);
						this.helper.passwordEdit.setText("");
					} else {
						this.helper.doLogin(this.loginFlag);
						this.helper.passwordEdit.setText("");
					}
				} else if (this.helper.password.length() > max || this.helper.password.length() < min) {
					this.helper.showError(this.helper.loginMode, this.helper.accInfo.getMessage("LOGIN_PW_LIMIT_MSG"));
					// The password field is cleared on every outcome, pass or fail.
					this.helper.passwordEdit.setText("");
				} else {
					this.helper.doLogin(this.loginFlag);
					this.helper.passwordEdit.setText("");
				}
			} else {
				this.helper.doLogin(this.loginFlag);
				this.helper.passwordEdit.setText("");
			}
		}
	}
}
