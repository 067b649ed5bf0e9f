package com.drateto.securities.phone.login;

import android.content.DialogInterface;

import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;

/**
 * GET_CA button of the code-8 dialog. It requests a certificate for user index 0 with that user's
 * ID, MP and key.
 */
class GetCaListener implements DialogInterface.OnClickListener {

    private final LoginMessageHandler parent;

    GetCaListener(LoginMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserInfo userInfo = UserGroup.getInstance().getUserInfo(0);
        parent.owner.helper.startRequest(userInfo.getID(),
                userInfo.getMP(), userInfo.getKey(), parent.owner.prodId);
    }
}
