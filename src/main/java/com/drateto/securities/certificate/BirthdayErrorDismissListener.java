/*
 * Closes the birthday-error notice and sends retryCount, which BirthdayVerifyListener sets to 1
 * first, to the flow's progressHandler as an empty message.
 */
package com.drateto.securities.certificate;

class BirthdayErrorDismissListener implements android.content.DialogInterface.OnClickListener
{
	final BirthdayVerifyListener owner;
	
	BirthdayErrorDismissListener(BirthdayVerifyListener s)
	{
		owner = s;
	}
	
	public void onClick(android.content.DialogInterface d, int t)
	{
		d.dismiss();
		owner.owner.progressHandler.sendEmptyMessage(owner.owner.retryCount);	
	}	
}
