/*
 * On cancel, only dismisses the dialog that raised the event, leaving the flow unchanged.
 */
package com.drateto.securities.certificate;

class CancelDismissListener2 implements android.content.DialogInterface.OnCancelListener
{
	final CertificateFlow owner;
	
	CancelDismissListener2(CertificateFlow s)
	{
		owner = s;
	}
	
	public void onCancel(android.content.DialogInterface d)
	{
		d.dismiss();
	}
}
