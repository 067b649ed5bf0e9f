/*
 * Asks the owner to confirm opening urls[3], shown with the SNP_LOGIN_URL_MSG4 text; the array
 * must hold at least four entries.
 */
package com.drateto.securities.phone.login;

import android.view.View;

class LoginSnpUrl4Click implements View.OnClickListener {
	final LoginDialog2 owner;
	final String[] urls;

	LoginSnpUrl4Click(LoginDialog2 dialog, String[] urls) {
		this.owner = dialog;
		this.urls = urls;
	}

	public void onClick(View v) {
		owner.showOpenAppConfirm(urls[3], owner.accInfo.getMessage("SNP_LOGIN_URL_MSG4"));
	}
}
