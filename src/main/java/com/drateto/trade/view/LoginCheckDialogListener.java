/*
 * On a button press, submits the order for the stored row and view only when
 * LoginDialog2.isClickTooFast() returns false. Otherwise the press is ignored and nothing is
 * shown.
 */
package com.drateto.trade.view;

import android.content.DialogInterface;
import android.view.View;

import com.drateto.securities.phone.login.LoginDialog2;

/**
 * Dialog listener that runs the action unless the login dialog reports otherwise.
 *
 */
class LoginCheckDialogListener implements DialogInterface.OnClickListener {

	private final String[] args;
	private final View view;
	private final AccountWebFragment owner;

	LoginCheckDialogListener(AccountWebFragment owner, String[] args, View view) {
		this.owner = owner;
		this.args = args;
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		boolean sessionAlive = LoginDialog2.isClickTooFast();
		if (!sessionAlive) {
			owner.submitOrder(args, view);
		}
	}
}
