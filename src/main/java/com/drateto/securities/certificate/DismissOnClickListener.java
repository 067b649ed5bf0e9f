/*
 * Negative button of the renew dialog in CertResultHandler; it just dismisses the dialog, so no
 * renewal worker starts.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {
    final CertResultHandler owner;

    DismissOnClickListener(CertResultHandler a) {
        owner = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
