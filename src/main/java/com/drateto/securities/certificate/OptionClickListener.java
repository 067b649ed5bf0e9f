/*
 * Routes a certificate option choice. Option 0 sends message 1 to the flow's handler, option 1
 * sets the fixed caPassword and then updates in mode 3 or applies otherwise, and option 2 opens
 * the login password dialog. Other values do nothing.
 */
package com.drateto.securities.certificate;

// 申請憑證功能選項按鈕事件
class OptionClickListener implements android.content.DialogInterface.OnClickListener
{
	final CertificateFlow owner;
	final int option;
	
	OptionClickListener(CertificateFlow s, int option)
	{
	    owner = s;
	    this.option = option;		
	}
	
	public void onClick(android.content.DialogInterface d, int t)
	{
		if (option == 0)
		{
			owner.progressHandler.sendEmptyMessage(1);
		}
		else if (option == 1)
		{
			owner.caPassword = "1234";
			if (owner.mode == 3) {
				owner.startUpdate();
			} else {
				owner.startApplyFlow();
			}
		}
		else if (option == 2)
		{
			// 登入密碼
			owner.showLoginPwDialog();
		}		
	}			
}
