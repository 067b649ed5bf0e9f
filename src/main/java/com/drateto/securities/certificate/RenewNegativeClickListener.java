/*
 * Handles the negative button of the non-FBS renew dialog, reaching the flow through the response
 * handler's owner.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class RenewNegativeClickListener implements DialogInterface.OnClickListener {

	final CertResponseHandler owner;
	
	RenewNegativeClickListener(CertResponseHandler handler) {
        owner = handler;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
		if (!owner.owner.caOption.storeName.equals("MLS")) {
			// Non-MLS stores show the cancel notice when the cache is not ready or the static
			// pendingCheck is set; cacheReady true with pendingCheck false shows nothing.
			if (!owner.owner.cacheReady || CertificateFlow.pendingCheck) {
				owner.owner.dialogHost.onError(owner.owner.accInfo
						.getMessage("TWCA_UPDATE_CANCEL_MSG"));
			}
		}
		owner.owner.dialogHost.dismissProgress();
		dialog.dismiss();
	}
}
