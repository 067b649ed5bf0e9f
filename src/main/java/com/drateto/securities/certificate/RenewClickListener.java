/*
 * Renew button of the CertResultHandler dialog: it stores the checking message on the handler,
 * shows it as the progress content, and starts the certificate worker.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class RenewClickListener implements DialogInterface.OnClickListener {
    final CertResultHandler owner;

    RenewClickListener(CertResultHandler a) {
        owner = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.checkingMessage = "憑證展期中,請稍候!";
        owner.owner.uiHost.refreshContent(owner.owner.checkingMessage);
        owner.owner.startCertWorker();
    }
}
