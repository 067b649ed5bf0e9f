/*
 * Cancel listener of the renew dialog in CertResultHandler; it only dismisses the dialog, and
 * caState stays at 3.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    final CertResultHandler owner;

    DismissOnCancelListener(CertResultHandler a) {
        owner = a;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
