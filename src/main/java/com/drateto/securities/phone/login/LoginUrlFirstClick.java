/*
 * Opens urls[0] through the owner's openChargeUrl; the array given at construction must have at
 * least one entry.
 */
package com.drateto.securities.phone.login;

import android.view.View;

class LoginUrlFirstClick implements View.OnClickListener {
	final LoginDialog2 owner;
	final String[] urls;

	LoginUrlFirstClick(LoginDialog2 dialog, String[] urls) {
		this.owner = dialog;
		this.urls = urls;
	}

	public void onClick(View v) {
		owner.openChargeUrl(urls[0]);
	}
}
