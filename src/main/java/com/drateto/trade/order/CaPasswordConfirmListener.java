/*
 * Checks the password typed into the order confirmation dialog, then either sends the order or
 * shows a warning and resets the owner's flags. The typed text is compared with the value
 * CertManager.getCertId returns for the owner's account code and user id.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.TPParameters;
import com.drateto.variable.utility.ToastUtility;

/**
 * 密碼輸入後的送出動作。
 */
class CaPasswordConfirmListener implements DialogInterface.OnClickListener {

    final AbstractOrderFragment owner;
    final EditText passwordField;
    final CheckBox rememberBox;

    CaPasswordConfirmListener(AbstractOrderFragment owner, EditText passwordField, CheckBox rememberBox) {
        this.owner = owner;
        this.passwordField = passwordField;
        this.rememberBox = rememberBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An empty field is rejected up front only when TPParameters reports a nonzero CA password
        // setting. Otherwise an empty entry still goes on to the comparison.
        if (TPParameters.getInstance().getCaPwd() != 0 && this.passwordField.getText().length() <= 0) {
            ToastUtility.showToast(this.owner.activity, this.owner.accInfo.getString("O_CAPWD_W"));
            this.owner.resetFlags();
            return;
        }
        String cert = CertManager.getCertId(this.owner.activity, this.owner.accountCode,
                this.owner.userInfo.getId());
        // On a match the text is stored through setCAMP only if a remember box exists and is
        // ticked. rememberBox may be null, which is why it is checked first.
        if (this.passwordField.getText().toString().equals(cert)) {
            if (this.rememberBox != null && this.rememberBox.isChecked()) {
                this.owner.userInfo.setCAMP(this.passwordField.getText().toString());
            }
            this.owner.sendOrder();
        } else {
            // A mismatch shows the same toast as an empty field and calls resetFlags, so no order
            // is sent.
            ToastUtility.showToast(this.owner.activity, this.owner.accInfo.getString("O_CAPWD_W"));
            this.owner.resetFlags();
        }
    }
}
