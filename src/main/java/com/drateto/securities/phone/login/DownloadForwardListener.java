/*
 * Positive-button handler of the download-forward warning. It saves the first user's id, getMP
 * value and the product id through the owner's helper.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;

class DownloadForwardListener implements DialogInterface.OnClickListener {

    private final DownloadWarnListener parent;

    DownloadForwardListener(DownloadWarnListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserInfo userInfo = UserGroup.getInstance().getUserInfo(0);
        // parent.parent reaches the LoginMessageHandler behind the DownloadWarnListener, and its
        // owner is the LoginProcessor.
        parent.parent.owner.helper.saveCredentials(userInfo.getID(),
                userInfo.getMP(), parent.parent.owner.prodId);
    }
}
