/*
 * Cancel button of the MLS wrong-password alert; it dismisses the alert without reopening the
 * login dialog.
 */
package com.drateto.securities.certificate;

class LoginPasswordDismissListener implements android.content.DialogInterface.OnClickListener{ 
	final LoginPasswordCheckListener owner;
	LoginPasswordDismissListener(LoginPasswordCheckListener s){
		owner = s; 
	}
	public void onClick(android.content.DialogInterface d, int t){ 
		d.dismiss();
	}
}
