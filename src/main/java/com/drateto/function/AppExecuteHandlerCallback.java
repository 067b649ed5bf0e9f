/*
 * Handles the fragment handler's messages: what 0 redraws the list through the adapter, and what 1
 * sets the subtitle to the String in obj. Returning false lets Handler's own handleMessage run as
 * well.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

class AppExecuteHandlerCallback implements Handler.Callback {

	final AppExecuteSettingFragment fragment;

	AppExecuteHandlerCallback(AppExecuteSettingFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public boolean handleMessage(Message msg) {

		switch(msg.what)
		{
		case 0:

			fragment.adapter.notifyDataSetChanged();

			break;

		case 1:

			fragment.subtitleView.setText((String) msg.obj);

			break;

		}

		return false;

	}

}
