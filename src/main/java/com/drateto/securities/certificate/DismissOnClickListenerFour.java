/*
 * Button handler that just dismisses its dialog; the click never uses the CertificateFlow it
 * stores.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class DismissOnClickListenerFour implements DialogInterface.OnClickListener {
    final CertificateFlow owner;
    DismissOnClickListenerFour(CertificateFlow a) { owner = a; }
    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
