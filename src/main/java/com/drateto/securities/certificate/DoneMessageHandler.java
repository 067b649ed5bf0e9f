/*
 * Shows the confirmation dialog with the done message for the current applyType; its button
 * triggers a status check.
 */
package com.drateto.securities.certificate;

import android.os.Handler;
import android.os.Message;

class DoneMessageHandler extends Handler {
    final CaCertificateHandler certHandler;

    DoneMessageHandler(CaCertificateHandler certHandler) {
        this.certHandler = certHandler;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        this.certHandler.uiHost.createDialogBuilder().setTitle("確認訊息").setMessage(this.certHandler.accInfo.getMessage("FS_DONE_" + this.certHandler.applyType)).setPositiveButton("確認", new DoneDialogClickListener2(this)).show();
    }
}
