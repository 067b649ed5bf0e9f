/*
 * Dialog button listener that only dismisses the dialog it belongs to; onClick never reads the
 * stored handler.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DismissClickListener3 implements DialogInterface.OnClickListener {
    final MessageHandler2 handler;

    DismissClickListener3(MessageHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
