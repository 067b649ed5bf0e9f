/*
 * Cancel handler for the notification alert built by the message handler; it dismisses the
 * cancelled dialog.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;

class DismissOnCancelListener2 implements DialogInterface.OnCancelListener {
    final AccountMessageHandler2 handler;

    DismissOnCancelListener2(AccountMessageHandler2 that) {
        this.handler = that;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
