/*
 * Picks the next renewal step when the positive button of the FBS renew dialog is pressed; the
 * first matching check wins, so their order decides precedence.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class RenewPositiveClickListener implements DialogInterface.OnClickListener {

	final CertResponseHandler owner;
	
	RenewPositiveClickListener(CertResponseHandler handler) {
        owner = handler;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
		// Checked in order: login-password genkey, a set renew type where RSC updates and any
		// other type opens the update dialog, login type 3, TCS, HNS, then a plain update.
		if (owner.owner.accInfo.isTwcaGenkeyLoginPw()) {
			owner.owner.showPasswordDialog("LOGINPW");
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
		} else if (owner.owner.caOption.storeName.toUpperCase().equals("HNS")) {
			// HNS with login type 2 verifies first; every other login type updates directly.
			if (owner.owner.accInfo.getLoginType() == 2) {
				owner.owner.showVerifyDialog();
            } else {
				owner.owner.startUpdate();
            }
		} else {
			owner.owner.startUpdate();
		}

	}
}
