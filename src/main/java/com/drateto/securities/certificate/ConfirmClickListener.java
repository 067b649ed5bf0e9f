/*
 * Reopens the password dialog through the outer listener's owner, passing that listener's type to
 * showPasswordDialog.
 */
package com.drateto.securities.certificate;

class ConfirmClickListener implements android.content.DialogInterface.OnClickListener
{
	final VerifyPasswordClickListener owner; 
	
	ConfirmClickListener(VerifyPasswordClickListener s)
	{
		owner = s;
	}	
	public void onClick(android.content.DialogInterface d, int t)
	{
		owner.owner.showPasswordDialog(owner.type);
	}
}
