/*
 * Checks the typed login password against the current user's stored one when the login password
 * dialog is confirmed. A match sets the flow's fixed caPassword and starts the apply flow. On a
 * mismatch, GFS and MLS products get a retry-or-cancel alert, where retry reopens the login
 * password dialog. Any other product reports the error and reopens the dialog at once.
 */
package com.drateto.securities.certificate;

import android.widget.EditText;

import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;

// 登入密碼按鈕事件
class LoginPasswordCheckListener implements android.content.DialogInterface.OnClickListener
{
	final CertificateFlow owner; 
	final EditText editText;
	
	LoginPasswordCheckListener(CertificateFlow owner, EditText editText)
	{
		this.owner = owner;
		this.editText = editText;
	}
	
	public void onClick(android.content.DialogInterface d, int t)
	{
		UserInfo userInfo = UserGroup.getInstance().getCurrentUserInfo(); 
		String input = editText.getText().toString();			
		// Exact comparison of the untrimmed text, unlike the certificate password listeners, which
		// trim.
		if (input.equals(userInfo.getMP()))
		{
			owner.caPassword = "1234";
			owner.startApplyFlow();
		}
		else
		{					
			if (owner.accInfo.getTpProdId().equals("GFS"))
			{						
				owner.dialogHost.createDialogBuilder()
				.setTitle("訊息")
				.setMessage(owner.accInfo.getMessage("TWCA_GENKEY_LOGINPW_ALETR_MSG"))
				.setPositiveButton(owner.accInfo.getMessage("OK"), new LoginPasswordRetryListener(this))
				.setNegativeButton(owner.accInfo.getMessage("CANCEL"), new LoginPasswordCancelListener(this))
				.show();		
			}
			else if (owner.accInfo.getTpProdId().equals("MLS"))
			{
				// MLS shows a fixed message text instead of a looked-up one.
				owner.dialogHost.createDialogBuilder()
				.setTitle("訊息")
				.setMessage("密碼輸入錯誤")
				.setPositiveButton(owner.accInfo.getMessage("OK"), new LoginPasswordRetryMlsListener(this))
				.setNegativeButton(owner.accInfo.getMessage("CANCEL"), new LoginPasswordDismissListener(this))
				.show();
			}
			else
			{
				owner.dialogHost.onError(owner.accInfo.getMessage("TWCA_GENKEY_LOGINPW_ALETR_MSG"));
				owner.showLoginPwDialog();
			}	
		}
	}
}
