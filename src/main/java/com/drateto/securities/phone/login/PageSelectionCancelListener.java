/*
 * Cancel-button handler for the mobile-data warning shown by BrokerPageSelectionListener. It
 * cancels the dialog so no page opens, and it never reads the owner reference.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class PageSelectionCancelListener implements DialogInterface.OnClickListener {
    final BrokerPageSelectionListener owner;

    PageSelectionCancelListener(BrokerPageSelectionListener brokerPageSelectionListener) {
        this.owner = brokerPageSelectionListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
