package com.drateto.securities.certificate;

import android.content.DialogInterface;

/**
 * Cancel only dismisses the dialog and leaves the flow's state unchanged.
 */
class CertUpdateDismissListener implements DialogInterface.OnCancelListener {

    final CertificateFlow owner;

    CertUpdateDismissListener(CertificateFlow arg0) {
	owner = arg0;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
	dialog.dismiss();
    }
}
