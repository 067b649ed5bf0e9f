package com.drateto.securities.certificate;

import android.content.DialogInterface;

/**
 * Cancel only dismisses the dialog; no renewal starts.
 */
class RenewDismissListener implements DialogInterface.OnCancelListener {

	final CertResponseHandler owner;
	
	RenewDismissListener(CertResponseHandler arg0) {
		owner = arg0;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
