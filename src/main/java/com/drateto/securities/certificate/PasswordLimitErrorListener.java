/*
 * Closes the length-limit notice and sends retryCount, set to 2 by PasswordInputListener, to the
 * flow's handler as an empty message.
 */
package com.drateto.securities.certificate;

// 密碼不符合限制
class PasswordLimitErrorListener implements android.content.DialogInterface.OnClickListener
{
	final PasswordInputListener owner;
	PasswordLimitErrorListener(PasswordInputListener s){ owner = s; }
	public void onClick(android.content.DialogInterface d, int t){ 
		d.dismiss();
		owner.owner.progressHandler.sendEmptyMessage(owner.owner.retryCount);	
	}
}
