/*
 * Handles the confirm dialog's button. In certificate mode it signs with the certificate name in
 * caData[1] and leaves the page; otherwise it only goes back.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;

class CertConfirmListener implements DialogInterface.OnClickListener {
	final AccountLoginFragment owner;
	CertConfirmListener(AccountLoginFragment owner) { this.owner = owner; }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (owner.certMode)
			owner.signAndFinish(owner.caData[1]);
		
		else
			owner.activity.onBackPressed();
		
	}
}
