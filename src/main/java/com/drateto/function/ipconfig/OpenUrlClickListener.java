/*
 * Dialog button that opens the version update URL from AppHelper in a viewing activity and then
 * calls onTabUnselected(0, null) on the owner's uiHandler.
 */
package com.drateto.function.ipconfig;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.drateto.function.util.AppHelper;

class OpenUrlClickListener implements DialogInterface.OnClickListener
{

	final MessageHandler handler;

	OpenUrlClickListener(MessageHandler messageHandler)
	{
		handler = messageHandler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Uri uri = Uri.parse(AppHelper.getVersionUpdateUrl(handler.owner.activity));
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
		handler.owner.activity.startActivity(intent);
		// Runs after startActivity, so the viewer is launched before the owner's handler reacts.
		handler.owner.uiHandler.onTabUnselected(0, null);
	}

}
