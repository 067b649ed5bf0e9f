/*
 * Negative-button handler for the dial confirmation dialog. It only cancels the dialog and never
 * reads the stored owner.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class HelpCancelClickListener implements DialogInterface.OnClickListener {

	final HelpLinkClickListener owner;

	HelpCancelClickListener(HelpLinkClickListener owner) {
		this.owner = owner;
	}

	/*
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
