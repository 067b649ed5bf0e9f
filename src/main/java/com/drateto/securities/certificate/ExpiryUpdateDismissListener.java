/*
 * Cancel listener of the FBS renew dialog; cancelling only dismisses it, so no renewal step or
 * notice follows.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class ExpiryUpdateDismissListener implements DialogInterface.OnCancelListener {

	final CertResponseHandler owner;

	ExpiryUpdateDismissListener(CertResponseHandler handler) {
		owner = handler;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
