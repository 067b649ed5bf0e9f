/*
 * Button listener that cancels the dialog it belongs to; showTitledMessage uses it.
 */
package com.drateto.trade.classic;

import android.content.DialogInterface;

final class MessageDialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
