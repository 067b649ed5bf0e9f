/*
 * On click, reports a cancel message for order mode 7 or update mode 3, except for stores WLS, MLS
 * and TAC. Then, unless the static pendingCheck flag is set, it schedules message 0 on the flow's
 * handler one second later.
 */
package com.drateto.securities.certificate;

class CancelMessageListener implements android.content.DialogInterface.OnClickListener
{
	final CertificateFlow owner; 
	
	CancelMessageListener(CertificateFlow s)
	{
		owner = s;
	}		
	public void onClick(android.content.DialogInterface d, int t)
	{
		// Any other mode shows no message, but still reaches the scheduling step.
		if ((!owner.caOption.storeName.equals("WLS")) && (!owner.caOption.storeName.equals("MLS")) && (!owner.caOption.storeName.equals("TAC")))
		{
			if (owner.mode == 7)
			{
				owner.dialogHost.onError(owner.accInfo.getMessage("TWCA_ORDER_CANCEL_MSG"));
			}
			else if (owner.mode == 3)
			{
				owner.dialogHost.onError(owner.accInfo.getMessage("TWCA_UPDATE_CANCEL_MSG"));
			}
		}
		
		if (!CertificateFlow.pendingCheck)
		{
			owner.progressHandler.sendEmptyMessageDelayed(0, 1000L);		
		}
	}
}
