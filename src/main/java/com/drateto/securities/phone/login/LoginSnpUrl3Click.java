/*
 * Asks the owner to confirm opening urls[2], shown with the SNP_LOGIN_URL_MSG3 text; the array
 * must hold at least three entries.
 */
package com.drateto.securities.phone.login;

import android.view.View;

class LoginSnpUrl3Click implements View.OnClickListener {
	final LoginDialog2 owner;
	final String[] urls;

	LoginSnpUrl3Click(LoginDialog2 dialog, String[] urls) {
		this.owner = dialog;
		this.urls = urls;
	}

	public void onClick(View v) {
		owner.showOpenAppConfirm(urls[2], owner.accInfo.getMessage("SNP_LOGIN_URL_MSG3"));
	}
}
