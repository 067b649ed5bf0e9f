/*
 * Cancel button of the message 2 dialog in AlertMessageHandler; it only closes the dialog, so the
 * settings stay unsaved and the screen stays open.
 */
package com.drateto.function;

import android.content.DialogInterface;

class AlertDismissListener implements DialogInterface.OnClickListener {

    final AlertMessageHandler handler;

    AlertDismissListener(AlertMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
