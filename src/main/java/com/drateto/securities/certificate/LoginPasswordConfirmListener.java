/*
 * OK button of the password prompt that comes before a certificate extension. In LOGINPW mode the
 * entry must equal the first user's MP; in CAPW mode it must equal the certificate password stored
 * for the current user. A match shows progress and calls extendCert with the entered text. A
 * mismatch, or any other mode, reopens the prompt in the same mode and shows an error.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;
import android.widget.EditText;

import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.CertificateHelper;

class LoginPasswordConfirmListener implements DialogInterface.OnClickListener {
    final ChcaOrder controller;
    final String loginType;
    final EditText passwordField;

    LoginPasswordConfirmListener(ChcaOrder chcaOrder, String loginType, EditText passwordField) {
        this.controller = chcaOrder;
        this.loginType = loginType;
        this.passwordField = passwordField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // check the input password, then extend the certificate or ask again
        UserInfo userInfo = UserGroup.getInstance().getUserInfo(0);
        // The first user (index 0) supplies the MP for the check and the ID passed to extendCert,
        // while the CAPW check reads the current user's stored password.
        if (loginType.equals("LOGINPW") && passwordField.getText().toString().equals(userInfo.getMP())) {
            controller.dialogHost.showProgress("憑證展期中,請稍候!");
            controller.extendCert(userInfo.getID(), passwordField.getText().toString());
        } else if (loginType.equals("CAPW") && passwordField.getText().toString().equals(CertificateHelper.getCertPassword(controller.context, controller.config.storeName, (UserGroup.getInstance().getCurrentUserInfo()).getID()))) {
            controller.dialogHost.showProgress("憑證展期中,請稍候!");
            controller.extendCert(userInfo.getID(), passwordField.getText().toString());
        } else {
            // The prompt is reopened before the error is shown.
            controller.showPasswordDialog(loginType);
            controller.dialogHost.onError(controller.accInfo.getMessage("CHTCA_GENKEY_LOGINPW_ALETR_MSG"));
        }
    }
}
