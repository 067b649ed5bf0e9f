/*
 * Dialog OK handler that checks the typed password against the certificate id from CertManager for
 * the current product and user. On a match it sets the bridge's pwdChecked flag and passes its six
 * stored values, in constructor order, to handleSign; otherwise it clears the flag and shows a
 * warning toast.
 */
package com.drateto.securities.widget;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.TPParameters;

class PasswordConfirmListener implements DialogInterface.OnClickListener {
    final BaseWebBridge owner;
    final EditText passwordInput;
    final CheckBox rememberBox;
    final String firstValue;
    final String secondValue;
    final String thirdValue;
    final String fourthValue;
    final boolean flag;
    final String lastValue;

    PasswordConfirmListener(
            final BaseWebBridge owner,
            final EditText passwordInput,
            final CheckBox rememberBox,
            final String firstValue,
            final String secondValue,
            final String thirdValue,
            final String fourthValue,
            final boolean flag,
            final String lastValue) {
        this.owner = owner;
        this.passwordInput = passwordInput;
        this.rememberBox = rememberBox;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.flag = flag;
        this.lastValue = lastValue;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        // When getCaPwd is nonzero, empty input is rejected with the O_TPPWD_W short toast before
        // any comparison; when it is zero, empty input goes on to the comparison.
        if (TPParameters.getInstance().getCaPwd() != 0 && this.passwordInput.getText().length() <= 0) {
            this.owner.pwdChecked = false;
            Toast.makeText(this.owner.context, (CharSequence) ACCInfo.getInstance().getMessage("O_TPPWD_W"), Toast.LENGTH_SHORT).show();
            return;
        }
        final UserInfo inst = UserGroup.getInstance().getCurrentUserInfo();
        if (this.passwordInput.getText().toString().equals(CertManager.getCertId(this.owner.context, ACCInfo.getInstance().getTpProdId(), inst.getID()))) {
            // rememberBox may be null; the password is saved with setCAMP only when the box exists
            // and is checked.
            if (this.rememberBox != null && this.rememberBox.isChecked()) {
                inst.setCAMP(this.passwordInput.getText().toString());
            }
            this.owner.pwdChecked = true;
            this.owner.handleSign(this.firstValue, this.secondValue, this.thirdValue, this.fourthValue, this.flag, this.lastValue);
            return;
        }
        // A mismatch clears pwdChecked and shows O_CAPWD_W as a long toast; handleSign is not
        // called.
        this.owner.pwdChecked = false;
        Toast.makeText(this.owner.context, (CharSequence) ACCInfo.getInstance().getMessage("O_CAPWD_W"), Toast.LENGTH_LONG).show();
    }
}
