/*
 * Cancel button of the restart dialog: it only dismisses the dialog and leaves the precautions
 * screen as it was.
 */
package com.drateto.function;

import android.content.DialogInterface;

class RestartCancelListener implements DialogInterface.OnClickListener {
    final RestartHandlerCallback handler;

    RestartCancelListener(RestartHandlerCallback handler) {
        this.handler = handler;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
