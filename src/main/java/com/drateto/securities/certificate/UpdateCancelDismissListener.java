/*
 * Cancel listener of the update prompt. A back-press only dismisses it; unlike the negative
 * button, it records nothing and shows no message.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class UpdateCancelDismissListener implements DialogInterface.OnCancelListener {
    final ChcaOrderHandler handler;

    UpdateCancelDismissListener(ChcaOrderHandler chcaOrderHandler) {
        this.handler = chcaOrderHandler;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
