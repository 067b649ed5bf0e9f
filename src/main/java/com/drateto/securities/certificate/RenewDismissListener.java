/*
 * Cancel listener of the non-FBS renew dialog; unlike the negative button, cancelling only
 * dismisses, with no notice or progress change.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class RenewDismissListener implements DialogInterface.OnCancelListener {

	final CertResponseHandler owner;
	
	RenewDismissListener(CertResponseHandler handler) {
		owner = handler;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
