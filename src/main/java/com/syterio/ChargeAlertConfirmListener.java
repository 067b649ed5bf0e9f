package com.syterio;

import android.content.DialogInterface;

/**
 * Confirm button of the charge alert: opens the security link the user chose.
 */
class ChargeAlertConfirmListener implements DialogInterface.OnClickListener {
    final MyDrateto owner;
    final String serviceName;

    ChargeAlertConfirmListener(MyDrateto owner, String serviceName) {
        this.owner = owner;
        this.serviceName = serviceName;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.launchSecurityLink(serviceName);
    }
}
