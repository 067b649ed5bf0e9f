/*
 * Cancel-button handler for the CA open prompt on the shared CertificateFlow. For
 * multi-account-managed accounts it first writes a marker keyed per store and user (store MLS with
 * user A1 writes MLS_A1_CAOPEN), then reports the cancel notice through dialogHost.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.CertManager;

class CaOpenCancelClickListener implements DialogInterface.OnClickListener {

	final CertificateFlow owner;

	CaOpenCancelClickListener(CertificateFlow flow) {
		owner = flow;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (owner.accInfo.isMultiAccountManage()) {
			// Multi-account-managed accounts store today's month-day key under brokerId_userId_CAOPEN.
			CertManager.putStored(owner.context, owner.caOption.storeName + "_" + owner.userInfo.getUserId() + "_CAOPEN",
					FileStore.encodeUtf8(owner.getMonthDayKey()));
			owner.dialogHost.onError(owner.accInfo.getMessage("TWCA_OPEN_CANCEL_MSG"));
		}
		// Dismissed for every account, multi-account-managed or not.
		dialog.dismiss();
	}
}
