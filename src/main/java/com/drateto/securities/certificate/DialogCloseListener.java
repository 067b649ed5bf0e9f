/*
 * Close button that hides the host's progress indicator before dismissing the dialog, so no
 * spinner stays on screen afterwards.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class DialogCloseListener implements DialogInterface.OnClickListener {
    final ChcaOrder controller;

    DialogCloseListener(ChcaOrder chcaOrder) {
        this.controller = chcaOrder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        controller.dialogHost.dismissProgress();
        dialog.dismiss();
    }
}
