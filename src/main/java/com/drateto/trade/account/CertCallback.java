/*
 * Status listener set on a CertificateFlow2 after a CHS upload. When executed, it refreshes the
 * presenter's listener if one is set.
 */
package com.drateto.trade.account;

import com.drateto.securities.certificate.ActionCallback;

class CertCallback implements ActionCallback {
    final CertImportRunnable owner;

    CertCallback(CertImportRunnable owner) {
        this.owner = owner;
    }

    public void execute() {
        if(this.owner.outer.owner.listener != null) {
            this.owner.outer.owner.listener.refresh();
        }

    }
}
