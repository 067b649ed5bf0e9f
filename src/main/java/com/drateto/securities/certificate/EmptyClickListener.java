/*
 * Button handler whose click does nothing; the CertificateFlow it stores is unused.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {
    final CertificateFlow owner;
    EmptyClickListener(CertificateFlow a) { owner = a; }
    @Override public void onClick(DialogInterface dialog, int which) { }
}
