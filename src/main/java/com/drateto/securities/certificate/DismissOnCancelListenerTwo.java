/*
 * Back-press cancel listener that closes the dialog and nothing more; its stored handler is not
 * used.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class DismissOnCancelListenerTwo implements DialogInterface.OnCancelListener {
    final CaCertificateHandler owner;

    DismissOnCancelListenerTwo(CaCertificateHandler a) {
        owner = a;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
