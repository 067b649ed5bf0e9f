/*
 * Retry button of the GFS wrong-password alert; it reopens the flow's login password dialog for
 * another attempt.
 */
package com.drateto.securities.certificate;

class LoginPasswordRetryListener implements android.content.DialogInterface.OnClickListener{ 
	final LoginPasswordCheckListener owner;
	LoginPasswordRetryListener(LoginPasswordCheckListener s){ 
		owner = s; 
	}
	public void onClick(android.content.DialogInterface d, int t){ 
		owner.owner.showLoginPwDialog();
	}
}
