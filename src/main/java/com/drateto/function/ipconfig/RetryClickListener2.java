package com.drateto.function.ipconfig;

import android.content.DialogInterface;

/**
 * Dialog button that calls the login controller's finishLogin instead of uiHandler.
 */
class RetryClickListener2 implements DialogInterface.OnClickListener
{

	final MessageHandler handler;

	RetryClickListener2(MessageHandler messageHandler)
	{
		handler = messageHandler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		handler.owner.finishLogin();
	}

}
