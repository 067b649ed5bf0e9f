/*
 * When the dialog is cancelled, dismisses it and does nothing else with the flow.
 */
package com.drateto.securities.certificate;

class CertCancelDismissListener implements android.content.DialogInterface.OnCancelListener
{
	final CertificateFlow owner;
	
	CertCancelDismissListener(CertificateFlow s)
	{
		owner = s;
	}
	
	public void onCancel(android.content.DialogInterface d)
	{
		d.dismiss();
	}
}
