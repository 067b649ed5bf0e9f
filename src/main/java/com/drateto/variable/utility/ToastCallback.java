/*
 * Shows a short toast on the handler's thread after cancelling the one kept in
 * ToastUtility.lastToast, so only the newest message stays visible.
 */
package com.drateto.variable.utility;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ToastCallback implements Handler.Callback
{
	final Context context;
	final String message;

	ToastCallback(final Context context, final String message)
	{
		this.context = context;
		this.message = message;
	}

	@Override
	public boolean handleMessage (final Message msg)
	{
		if (null != ToastUtility.lastToast)
		{
			ToastUtility.lastToast.cancel();
		}

		ToastUtility.lastToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		ToastUtility.lastToast.show();
		
		// Returning true marks the message as handled.
		return true;
	}
}
