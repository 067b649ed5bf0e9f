/*
 * Opens urls[1] through the owner's openChargeUrl; the array given at construction must have at
 * least two entries.
 */
package com.drateto.securities.phone.login;

import android.view.View;

class LoginUrlSecondClick implements View.OnClickListener {
	final LoginDialog2 owner;
	final String[] urls;

	LoginUrlSecondClick(LoginDialog2 dialog, String[] urls2) {
		this.owner = dialog;
		this.urls = urls2;
	}

	public void onClick(View v) {
		owner.openChargeUrl(urls[1]);
	}
}
