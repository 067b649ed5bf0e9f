/*
 * Closes the dialog whose button was clicked; MessageHandler passes itself in when it builds the
 * no-data dialog.
 */
package com.drateto.function;

import android.content.DialogInterface;

/**
 * 訊息對話框關閉監聽
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    private final MessageHandler handler;

    DismissDialogListener(MessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
