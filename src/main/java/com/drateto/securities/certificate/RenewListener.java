/*
 * Renew button of the update prompt from ChcaOrderHandler. The login-password setting takes
 * priority and asks for the account password; failing that, input mode 3 asks for the certificate
 * password. With neither, it extends at once with an empty password, or opens the CAUpdate check
 * dialog when a certificate name is known.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class RenewListener implements DialogInterface.OnClickListener {
    final ChcaOrderHandler handler;

    RenewListener(ChcaOrderHandler chcaOrderHandler) {
        this.handler = chcaOrderHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (handler.controller.accInfo.isTwcaGenkeyLoginPw()) {
            handler.controller.showPasswordDialog("LOGINPW");//帳戶密碼
        } else if (handler.controller.accInfo.getCaGenkeyInputMode() == 3) {
            handler.controller.showPasswordDialog("CAPW"); // 憑證密碼
        } else {
            if (handler.controller.certName == null || handler.controller.certName.equals("")) {
                handler.controller.extendCert(handler.controller.userInfo.getID(), "");
            } else {
                handler.controller.showCheckDialog(handler.controller.certName, "CAUpdate");
            }
        }
    }
}
