/*
 * Confirms a certificate password before requesting a page: an empty entry while a CA password is
 * required, or a mismatch, posts a toast (code 2); a match may remember the password and then
 * requests the page for key.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.TPParameters;

class PasswordConfirmClickListener2 implements DialogInterface.OnClickListener {
    final EditText text;
    final CheckBox checkBox;
    final String key;
    final AccountDialogs outer;

    PasswordConfirmClickListener2(AccountDialogs outer, EditText text, CheckBox checkBox, String key) {
        this.outer = outer;
        this.text = text;
        this.checkBox = checkBox;
        this.key = key;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A non-zero getCaPwd makes input mandatory; with zero, an empty entry still reaches the
        // comparison below.
        if ((TPParameters.getInstance().getCaPwd() != 0) && (text.getText().length() <= 0)) {
            outer.handler.sendMessage(outer.handler.obtainMessage(2, outer.accInfo.getMessage("O_CAPWD_W")));
        } else if (text.getText().toString().equals(CertManager.getCertId(outer.activity, outer.brokerCode, outer.userGroup.getCurrentUser().getId()))) {
            // Saved only when a checkbox was supplied and ticked; with no checkbox it is never
            // remembered.
            if ((null != checkBox) && checkBox.isChecked()) {
                outer.userGroup.getCurrentUser().setCaPassword(text.getText().toString());
            }
            // The key goes through stripPrefix before the request.
            outer.requestPage(outer.stripPrefix(key), null);
        } else {
            outer.handler.sendMessage(outer.handler.obtainMessage(2, outer.accInfo.getMessage("O_CAPWD_W")));
        }
    }
}
