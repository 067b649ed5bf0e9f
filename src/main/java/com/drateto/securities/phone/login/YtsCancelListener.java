/*
 * OK handler of one product's certificate-missing alert. For the current user it creates the
 * certificate object through CaFactory and proceeds with an empty code string.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

import com.drateto.securities.certificate.CaFactory;
import com.drateto.securities.certificate.ICACallBack;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;

class YtsCancelListener implements DialogInterface.OnClickListener {

    private final LoginMessageHandler parent;

    YtsCancelListener(LoginMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike the sibling handlers, this one takes the current user instead of group index 0.
        UserInfo userInfo = UserGroup.getInstance().getCurrentUserInfo();
        CaFactory.createCa(ICACallBack.CAType.TWCA).init(
                parent.owner.helper.getCertificateHelper(), userInfo, parent.owner.certData)
                .proceedAfterCode("");
    }
}
