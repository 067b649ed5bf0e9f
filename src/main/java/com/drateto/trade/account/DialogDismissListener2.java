/*
 * Closes the dialog when the CSS error dialog's button is pressed, and nothing more.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener{
	final AccountLoginFragment owner;
	DialogDismissListener2(AccountLoginFragment owner){
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
