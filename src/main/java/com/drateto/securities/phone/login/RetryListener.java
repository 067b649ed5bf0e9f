/*
 * Handles OK on the error dialog shown for message 100105.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class RetryListener implements DialogInterface.OnClickListener
{
	final LoginMessageHandler4 handler;

	RetryListener(LoginMessageHandler4 handler)
	{
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// In change mode 100102, the change dialog is shown again so the user can retry. Other
		// modes only clear the first-change key.
		if (this.handler.login.changeMode == 100102)
			this.handler.login.showChangePwDialog();
		else
			this.handler.login.clearFirstKey();
		dialog.dismiss();
	}
}
