/*
 * Reads the certificate password and its confirmation from the flow's certView, trimmed, and
 * starts the apply flow only when both are non-empty and equal; otherwise it reports the error and
 * stops.
 */
package com.drateto.securities.certificate;

import android.widget.EditText;

import com.drateto.securities.ResourceIds;

// 申請憑證;輸入憑證密碼按鈕事件
class PasswordConfirmListener implements android.content.DialogInterface.OnClickListener
{
	final CertificateFlow owner; 
	
	PasswordConfirmListener(CertificateFlow s)
	{
		owner = s;
	}
	
	
	public void onClick(android.content.DialogInterface d, int t)
	{		
		// caPassword is written before any check, so a rejected entry still remains in the flow.
		owner.caPassword = ((EditText)owner.certView.findViewById(ResourceIds.ET_CApw)).getText().toString().trim();
		String confirmPassword = ((EditText)owner.certView.findViewById(ResourceIds.ET_CAComfirmpw)).getText().toString().trim();
		
		if ((owner.caPassword.length() <= 0) || (confirmPassword.length() <= 0))
		{			
			owner.dialogHost.onError(owner.accInfo.getMessage("TWCA_ERR_EMPTY"));
			return;
		}
		
		if (!owner.caPassword.equals(confirmPassword))
		{
			owner.dialogHost.onError(owner.accInfo.getMessage("TWCA_ERR_COMPARE"));
			return;
		}
		
		owner.startApplyFlow();
	}
}
