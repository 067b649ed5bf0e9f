/*
 * Retry button of the MLS wrong-password alert; it reopens the flow's login password dialog for
 * another try.
 */
package com.drateto.securities.certificate;

class LoginPasswordRetryMlsListener implements android.content.DialogInterface.OnClickListener{
	final LoginPasswordCheckListener owner;
	LoginPasswordRetryMlsListener(LoginPasswordCheckListener s){
		owner = s; 
	}
	public void onClick(android.content.DialogInterface d, int t){
		owner.owner.showLoginPwDialog();
	}
}
