/*
 * Dismisses the dialog it is attached to when that dialog is cancelled, and does nothing else.
 */
package com.drateto.securities.certificate;

class CancelDismissDialogListener implements android.content.DialogInterface.OnCancelListener
{
	final CertificateFlow owner;
	
	CancelDismissDialogListener(CertificateFlow s)
	{
		owner = s;
	}
	
	public void onCancel(android.content.DialogInterface d)
	{
		d.dismiss();
	}
}
