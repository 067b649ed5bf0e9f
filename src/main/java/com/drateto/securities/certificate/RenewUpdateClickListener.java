/*
 * Picks the next renewal step for the positive button of the non-FBS renew dialog, with
 * first-match-wins checks like RenewPositiveClickListener.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class RenewUpdateClickListener implements DialogInterface.OnClickListener {

	final CertResponseHandler owner;

	RenewUpdateClickListener(CertResponseHandler handler) {
        owner = handler;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {

		if (owner.owner.accInfo.isTwcaGenkeyLoginPw()) {
			// SUS skips the login password dialog and starts the update directly.
			if (owner.owner.caOption.storeName.equals("SUS")) {
				owner.owner.startUpdate();
			} else {
				owner.owner.showPasswordDialog("LOGINPW");
			}
		} else if (owner.owner.accInfo.isRenewTypeSet()) {
			if (owner.owner.accInfo.getRenewType().equals("RSC")) {
				owner.owner.startUpdate();
			} else {
				owner.owner.showUpdateDialog();
			}
		} else if (owner.owner.accInfo.getLoginType() == 3) {
			// CA卡更新
			owner.owner.showPasswordDialog("CAPW");
		} else if (owner.owner.caOption.storeName.toUpperCase().equals("TCS")) {
			owner.owner.showCertRenewDialog();
		} else if (owner.owner.accInfo.isUpdateGenkeyBirthday) {
			owner.owner.showCertRenewDialog();
		} else {
			owner.owner.startUpdate();
		}
	}
}
