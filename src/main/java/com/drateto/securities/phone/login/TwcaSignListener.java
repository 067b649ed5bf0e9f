/*
 * Positive-button handler of the certificate sign prompt. It creates the certificate object
 * through CaFactory with the user and code captured at construction, plus the owner's helper and
 * certificate data, then proceeds with that code.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

import com.drateto.securities.certificate.CaFactory;
import com.drateto.securities.certificate.ICACallBack;
import com.drateto.securities.object.UserInfo;

class TwcaSignListener implements DialogInterface.OnClickListener {

    /**
     * Read by LoginMessageHandler from the message Bundle under CACODE; it is null when that key
     * is absent.
     */
    private final String caCode;
    private final UserInfo userInfo;
    private final LoginMessageHandler parent;

    TwcaSignListener(LoginMessageHandler parent,
                     UserInfo userInfo, String code) {
        this.parent = parent;
        this.userInfo = userInfo;
        this.caCode = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CaFactory.createCa(ICACallBack.CAType.TWCA)
                .init(parent.owner.helper.getCertificateHelper(), userInfo, parent.owner.certData)
                .proceedAfterCode(caCode);
    }
}
