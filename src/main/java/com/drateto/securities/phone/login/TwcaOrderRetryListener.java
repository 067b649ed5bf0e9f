/*
 * OK handler of the default certificate-missing prompt. It re-creates the certificate object for
 * the first user and calls canProceed, the same steps the what-10 confirmation's handler takes.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

import com.drateto.securities.certificate.CaFactory;
import com.drateto.securities.certificate.ICACallBack;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;

class TwcaOrderRetryListener implements DialogInterface.OnClickListener {

    private final LoginMessageHandler parent;

    TwcaOrderRetryListener(LoginMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The user is always group index 0, not the current user.
        UserInfo userInfo = UserGroup.getInstance().getUserInfo(0);
        CaFactory.createCa(ICACallBack.CAType.TWCA)
                .init(parent.owner.helper.getCertificateHelper(), userInfo, parent.owner.certData)
                .canProceed();
    }

}
