package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class RetryListener implements DialogInterface.OnClickListener
{
	final LoginMessageHandler4 handler;

	RetryListener(LoginMessageHandler4 paramLoginMessageHandler4)
	{
		this.handler = paramLoginMessageHandler4;
	}

	/**
	 * In change mode 100102 the change-password dialog reopens for another try. Otherwise
	 * clearFirstKey runs.
	 */
	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		if (this.handler.login.changeMode == 100102)
			this.handler.login.showChangePwDialog();
		else
			this.handler.login.clearFirstKey();
		paramDialogInterface.dismiss();
	}
}
