/*
 * Button handler that only dismisses its dialog, leaving the flow's state as it is.
 */
package com.drateto.securities.certificate;

class DismissOnClickListener2 implements android.content.DialogInterface.OnClickListener
{
	final CertificateFlow owner;
	
	DismissOnClickListener2(CertificateFlow s)
	{
		owner = s;
	}
	
	public void onClick(android.content.DialogInterface d, int t)
	{
		d.dismiss();
	}		
}
