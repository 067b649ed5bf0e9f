package com.drateto.securities.certificate;

import android.content.DialogInterface;

/**
 * Cancel only dismisses the dialog and leaves the flow's state unchanged.
 */
class CertDialogDismissListener implements DialogInterface.OnCancelListener {

	final CertificateFlow owner;

	CertDialogDismissListener(CertificateFlow arg0) {
		owner = arg0;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
