/*
 * Asks the owner to confirm opening urls[0], shown with the SNP_LOGIN_URL_MSG1 text; the array
 * must hold at least one entry.
 */
package com.drateto.securities.phone.login;

import android.view.View;

class LoginSnpUrl1Click implements View.OnClickListener {
	final LoginDialog2 owner;
	final String[] urls;

	LoginSnpUrl1Click(LoginDialog2 dialog, String[] urls) {
		this.owner = dialog;
		this.urls = urls;
	}

	public void onClick(View v) {
		owner.showOpenAppConfirm(urls[0], owner.accInfo.getMessage("SNP_LOGIN_URL_MSG1"));
	}
}
