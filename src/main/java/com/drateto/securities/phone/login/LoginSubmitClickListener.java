/*
 * Submit click, skipped when isClickTooFast: with a non-empty login trial URL it opens that URL
 * through openChargeUrl, first dismissing the login dialog for broker CAP; otherwise it starts the
 * free trial.
 */
package com.drateto.securities.phone.login;

import android.view.View;

class LoginSubmitClickListener implements View.OnClickListener {
	final LoginDialog2 owner;

	LoginSubmitClickListener(LoginDialog2 dialog) {
		this.owner = dialog;
	}

	public void onClick(View v) {
		if (!LoginDialog2.isClickTooFast()) {
			if (!owner.accInfo.getLoginTryUrl().equals("")) {
				if (owner.accInfo.getBrokerId().equals("CAP")) {
					owner.loginDialog.dismiss();
				}
				owner.openChargeUrl(owner.accInfo.getLoginTryUrl());
			} else {
				owner.startFreeTrial();
			}
		}
	}
}
