/*
 * Positive-button handler for the message handler's notification alert; pressing it dismisses that
 * dialog.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;

class DismissOnClickListener2 implements DialogInterface.OnClickListener {
    final AccountMessageHandler2 handler;

    DismissOnClickListener2(AccountMessageHandler2 that) {
        this.handler = that;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
