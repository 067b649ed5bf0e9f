/*
 * Forwards the positive button of a password dialog to the host, which submits the order from the
 * fields and the view that holds the typed password.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.view.View;

import com.drateto.securities.phone.login.LoginDialog2;

class LoginCheckListener implements DialogInterface.OnClickListener {
    final AccountDialogs host;
    final String[] orderFields;
    final View dialogView;

    LoginCheckListener(AccountDialogs host, String[] orderInfo, View dialogView) {
        this.host = host;
        this.orderFields = orderInfo;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A click that LoginDialog2 reports as coming too fast is ignored, and nothing is
        // submitted for it.
        if (!LoginDialog2.isClickTooFast())
            host.submitOrderWithPassword(orderFields, dialogView);
    }
}
