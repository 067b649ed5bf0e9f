/*
 * Button handler that closes the dialog it belongs to; the CaCertificateHandler reference is kept
 * but never read.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class DismissOnClickListenerTwo implements DialogInterface.OnClickListener {
    final CaCertificateHandler owner;

    DismissOnClickListenerTwo(CaCertificateHandler a) {
        owner = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
