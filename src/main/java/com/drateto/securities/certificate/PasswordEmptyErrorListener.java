package com.drateto.securities.certificate;

// 密碼為空
class PasswordEmptyErrorListener implements android.content.DialogInterface.OnClickListener
{
	final PasswordInputListener owner;
	
	PasswordEmptyErrorListener(PasswordInputListener owner)
	{
		this.owner = owner;
	}
	
	public void onClick(android.content.DialogInterface d, int t)
	{
		d.dismiss();
		// Posts retryCount, which the failed check set to 2, to the progress handler.
		owner.owner.progressHandler.sendEmptyMessage(owner.owner.retryCount);	
	}
}
