/*
 * Cancel button of the GFS wrong-password alert; it only dismisses the alert, so no retry follows.
 */
package com.drateto.securities.certificate;

class LoginPasswordCancelListener implements android.content.DialogInterface.OnClickListener{
	final LoginPasswordCheckListener owner;
	LoginPasswordCancelListener(LoginPasswordCheckListener s){ 
		owner = s; 
		}
	public void onClick(android.content.DialogInterface d, int t){ 
		d.dismiss();
		}
}
