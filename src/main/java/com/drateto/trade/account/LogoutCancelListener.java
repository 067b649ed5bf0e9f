/*
 * Negative-button handler for the logout confirmation dialog; it does nothing, so pressing it only
 * closes the dialog and leaves the login state unchanged.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;

class LogoutCancelListener implements android.content.DialogInterface.OnClickListener {
	
	final SecuritiesItemClickListener parent;
	
	LogoutCancelListener(SecuritiesItemClickListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do nothing
	}

}
