package com.drateto.securities.certificate;

import android.content.DialogInterface;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.CertManager;

/**
 * Only multi-account-managed accounts store the flag and see the notice. For other accounts the click
 * does nothing.
 */
class LogoutCancelClickListener implements DialogInterface.OnClickListener {

	final CertificateFlow owner;

	LogoutCancelClickListener(CertificateFlow flow) {
        owner = flow;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
		if (owner.accInfo.isMultiAccountManage()) {
			// The key is built per broker and user, as brokerId_userId_LOGOUT_CANCELMSG.
			CertManager.putStored(owner.context, owner.caOption.storeName + "_" + owner.userInfo.getUserId() + "_LOGOUT_CANCELMSG",
					FileStore.encodeUtf8("1"));
			owner.dialogHost.onError(owner.accInfo.getMessage("TWCA_ORDER_CANCEL_MSG"));
		}
	}
}
