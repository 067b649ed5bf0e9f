/*
 * A button click only dismisses its dialog, with no other effect on the flow.
 */
package com.drateto.securities.certificate;

class CertDismissListener implements android.content.DialogInterface.OnClickListener
{
	final CertificateFlow owner; 
	
	CertDismissListener(CertificateFlow s)
	{
		owner = s;
	}
	
	public void onClick(android.content.DialogInterface d, int t)
	{
		d.dismiss();
	}
}
