/*
 * On any message, shows a confirmation dialog whose text is looked up under "FS_DONE_" plus the
 * flow's action; confirming it triggers ResultClickListener's follow-up request.
 */
package com.drateto.securities.certificate;

import android.os.Handler;
import android.os.Message;

class DoneMessageHandler2 extends Handler {
    final CertificateFlow2 owner;

    DoneMessageHandler2(CertificateFlow2 owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.host.createDialogBuilder().setTitle("確認訊息")
                .setMessage(owner.accInfo.getMessage("FS_DONE_" + owner.action)).setPositiveButton("確認",
                new ResultClickListener(this)).show();
    }
}
