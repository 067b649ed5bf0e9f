/*
 * Cancel listener for AccountMessageHandler's notification dialog; it only dismisses the cancelled
 * dialog.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;

class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    final AccountMessageHandler owner;

    DismissOnCancelListener(AccountMessageHandler accountMessageHandler) {
        this.owner = accountMessageHandler;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
