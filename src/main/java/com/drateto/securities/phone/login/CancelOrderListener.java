/*
 * Negative-button handler for the certificate sign prompt that shows the order-cancel message and
 * then sets the given user's certificate status to true.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

import com.drateto.securities.object.UserInfo;

class CancelOrderListener
        implements DialogInterface.OnClickListener {

    private final UserInfo userInfo;
    private final LoginMessageHandler parent;

    CancelOrderListener(LoginMessageHandler parent,
                        UserInfo userInfo) {
        this.parent = parent;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.owner.helper.showMessage(
                parent.owner.accInfo.getMessage("TWCA_ORDER_CANCEL_MSG"));
        // The flag goes on the user given at construction, which LoginMessageHandler takes from
        // group index 0.
        userInfo.setCAStatus(true);
    }
}
