/*
 * Handles the confirm button of the extra-charges dialog by asking the fragment to load the login
 * page.
 */
package com.drateto.trade.view;

import android.content.DialogInterface;

class ConfirmDialogListener2 implements DialogInterface.OnClickListener {
	final WebAuctionFragment fragment;

	ConfirmDialogListener2(WebAuctionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.loadLoginPage();
	}
}
