/*
 * Validates a new certificate password for options 1 and 3 of CertificateFlow. Checks run in
 * order: both fields non-empty, then ACCInfo's length limits when enabled, then a match with the
 * confirmation. The first failure sets retryCount to 2 and shows a notice whose button sends that
 * value back to the flow's handler. On success, retryCount returns to 0 and the flow updates in
 * mode 3 or applies otherwise.
 */
package com.drateto.securities.certificate;

// 申請憑證;輸入憑證密碼按鈕事件
class PasswordInputListener implements android.content.DialogInterface.OnClickListener
{
	final CertificateFlow owner; 
	final int option;
	
	PasswordInputListener(CertificateFlow s, int option)
	{
		owner = s;
		this.option = option;
	}

	public void onClick(android.content.DialogInterface d, int t)
	{
		if (this.option != 1 && this.option != 3)
		{
			return;
		}
		// Stored before validation, so a rejected value stays in caPassword until the next entry.
		owner.caPassword = owner.pwdEdit.getText().toString().trim();
		String confirmPassword = owner.confirmEdit.getText().toString().trim();
		
		if (owner.caPassword.length() <= 0 || confirmPassword.length() <= 0)
		{
			owner.retryCount = 2;
			// Mode 3 gets the renewal wording of the empty-field message.
			String msg = (owner.mode != 3) ? 
				owner.accInfo.getMessage("TWCA_ERR_EMPTY") : owner.accInfo.getMessage("TWCA_RENEW_ERR_EMPTY");			
			
			owner.dialogHost.createDialogBuilder()
			.setTitle(owner.accInfo.getMessage("MSG_NOTIFICATION"))
			.setMessage(msg)
			.setPositiveButton(owner.accInfo.getMessage("OK"), new PasswordEmptyErrorListener(this))
			.show();
		}
		else if (owner.accInfo.isCaPwLimit() && 
			(owner.caPassword.length() < owner.accInfo.getCaPwLimitMin() || (owner.accInfo.getCaPwLimitMax() != 0 && owner.caPassword.length() > owner.accInfo.getCaPwLimitMax())))
		{
			// A maximum of 0 means no upper bound: with min 6 and max 0, five characters are
			// rejected and thirty are accepted.
			owner.retryCount = 2;			
			// A limit of 0 appears as empty text in the message.
			String minText = owner.accInfo.getCaPwLimitMin() == 0 ? "" : String.valueOf(owner.accInfo.getCaPwLimitMin());
			String maxText = owner.accInfo.getCaPwLimitMax() == 0 ? "" : String.valueOf(owner.accInfo.getCaPwLimitMax());
			owner.dialogHost.createDialogBuilder()
			.setTitle(owner.accInfo.getMessage("MSG_NOTIFICATION"))
			.setMessage(owner.accInfo.getMessageValueOf("CA_DL_PWD_LIMIT2", minText, maxText))
			.setPositiveButton(owner.accInfo.getMessage("OK"), new PasswordLimitErrorListener(this))
			.show();			
		}
		else if (!owner.caPassword.equals(confirmPassword))
		{
			owner.retryCount = 2;						
			owner.dialogHost.createDialogBuilder()
			.setTitle(owner.accInfo.getMessage("MSG_NOTIFICATION"))
			.setMessage(owner.accInfo.getMessage("TWCA_ERR_COMPARE"))
			.setPositiveButton(owner.accInfo.getMessage("OK"), new PasswordMismatchListener(this))
			.show();
		}
		else
		{
			owner.retryCount = 0;	
			if (owner.mode == 3) {
				owner.startUpdate();
			} else {
				owner.startApplyFlow();
			}			
		}	
	}
}
