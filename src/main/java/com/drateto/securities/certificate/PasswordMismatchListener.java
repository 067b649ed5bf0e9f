/*
 * Closes the mismatch notice and sends retryCount, which PasswordInputListener set to 2, to the
 * flow's handler as a message.
 */
package com.drateto.securities.certificate;

// 密碼兩次輸入不相同
class PasswordMismatchListener implements android.content.DialogInterface.OnClickListener
{
	final PasswordInputListener owner;
	PasswordMismatchListener(PasswordInputListener s){ owner = s; }
	public void onClick(android.content.DialogInterface d, int t){ 
		d.dismiss();
		owner.owner.progressHandler.sendEmptyMessage(owner.owner.retryCount);	
	}
}
