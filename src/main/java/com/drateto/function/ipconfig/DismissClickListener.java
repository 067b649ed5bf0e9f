/*
 * Dialog button that ignores the button index and calls onTabUnselected(0, null) on the uiHandler
 * of the MessageHandler's owner.
 */
package com.drateto.function.ipconfig;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener
{
	final MessageHandler handler;

	DismissClickListener(MessageHandler messageHandler)
	{
		handler = messageHandler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		handler.owner.uiHandler.onTabUnselected(0, null);
	}
}
