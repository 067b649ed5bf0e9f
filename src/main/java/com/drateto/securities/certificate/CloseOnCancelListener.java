/*
 * Cancel handler that runs the flow's clearRecordOnFail before dismissing the dialog, the same
 * steps CancelDismissListener takes.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

/// 關閉時做 Listener
class CloseOnCancelListener implements DialogInterface.OnCancelListener {

    final CertificateFlow2 manager;
    CloseOnCancelListener(CertificateFlow2 m) {
        manager = m;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        manager.clearRecordOnFail();
        dialog.dismiss();
    }

}
