/*
 * Turns tab events into messages for the IpSettingPage. Event 9001 unpacks a Bundle into a Message
 * for the login controller, and any other event posts 56008 to the page handler. Unselecting a tab
 * finishes the page, whatever the arguments.
 */
package com.drateto.function.ipconfig;

import android.os.Bundle;
import android.os.Message;

import com.drateto.variable.object.TabEventListener;

class MessageCallbackAdapter implements TabEventListener
{
	final IpSettingPage host;

	MessageCallbackAdapter(IpSettingPage accountActivity)
	{
		host = accountActivity;
	}

	@Override
	public void onTabSelected(int event, Bundle bundle)
	{
		if (9001 == event)
		{
			Message tMessage = Message.obtain();
			// For event 9001 the bundle must not be null; a missing What key gives 0.
			tMessage.what = bundle.getInt("What");
			tMessage.obj = bundle.getStringArray("Array");
			// obj takes the first non-null of the string array, the nested Bundle, or the string.
			if (tMessage.obj == null)
				tMessage.obj = bundle.getBundle("Bundle");
			if (tMessage.obj == null)
				tMessage.obj = bundle.getString("Message");
			host.loginController.sendMessage(tMessage);
		}
		else
			host.handler.sendEmptyMessage(56008);
	}

	@Override
	public void onTabUnselected(int event, Bundle bundle)
	{
		host.finish();
	}
}
