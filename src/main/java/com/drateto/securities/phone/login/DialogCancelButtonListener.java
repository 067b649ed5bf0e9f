/*
 * Negative-button handler of the dial confirmation; cancel, unlike dismiss, also fires the
 * dialog's cancel listener.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class DialogCancelButtonListener implements DialogInterface.OnClickListener {
	DialogCancelButtonListener(OpenAccountClickListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	
	private final OpenAccountClickListener owner; 
}
