/*
 * Button listener for AccountMessageHandler's notification dialog; whichever button is pressed, it
 * only dismisses the dialog.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {
    final AccountMessageHandler owner;

    DismissOnClickListener(AccountMessageHandler accountMessageHandler) {
        this.owner = accountMessageHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
