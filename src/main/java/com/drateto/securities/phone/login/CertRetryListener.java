/*
 * Button handler that restarts the certificate flow for the first user in the group, using the
 * owner's certificate helper and certificate data.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

import com.drateto.securities.certificate.CaFactory;
import com.drateto.securities.certificate.CertificateFlow;
import com.drateto.securities.certificate.ICACallBack;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;

class CertRetryListener implements DialogInterface.OnClickListener {

    private final LoginProcessor owner;

    CertRetryListener(LoginProcessor instance) {
        owner = instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The factory result is cast to CertificateFlow because dispatchMode is called on that
        // type; any other result type throws ClassCastException.
        UserInfo userInfo = UserGroup
                .getInstance()
                .getUserInfo(0);
        ((CertificateFlow) CaFactory.createCa(ICACallBack.CAType.TWCA)
                .init(owner.helper.getCertificateHelper(),
                        userInfo, owner.certData))
                .dispatchMode(3);
    }

}
