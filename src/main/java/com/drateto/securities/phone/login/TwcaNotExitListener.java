/*
 * OK handler of one product's certificate-missing alert. It creates the certificate object through
 * CaFactory for the first user, with the owner's helper and certificate data, then calls
 * canProceed.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

import com.drateto.securities.certificate.CaFactory;
import com.drateto.securities.certificate.ICACallBack;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;

class TwcaNotExitListener implements DialogInterface.OnClickListener {

    private final LoginMessageHandler parent;

    TwcaNotExitListener(LoginMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Always group index 0, not the current user.
        UserInfo userInfo = UserGroup.getInstance().getUserInfo(0);
        CaFactory.createCa(ICACallBack.CAType.TWCA)
                .init(parent.owner.helper.getCertificateHelper(), userInfo, parent.owner.certData)
                .canProceed();
    }
}
