/*
 * Closes the dialog when it is cancelled, changing no flow state and showing no message.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class CertDialogDismissListener implements DialogInterface.OnCancelListener {

	final CertificateFlow owner;

	CertDialogDismissListener(CertificateFlow flow) {
		owner = flow;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
