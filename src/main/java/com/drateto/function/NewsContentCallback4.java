/*
 * Receives the server reply to a news content query for NewsDetailFragment4. On success it decodes
 * the payload as UTF-8 and posts it to the fragment's handler as message 0. On failure it shows
 * the error message, and onClose shows a timeout message. Every path clears host data.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.variable.utility.ToastUtility;

class NewsContentCallback4 implements ResponseHandler
{
	final NewsDetailFragment4 fragment;

	NewsContentCallback4(NewsDetailFragment4 newsDetailFragment)
	{
		fragment = newsDetailFragment;
	}
	
	@Override
	public void onMessage(ResponsePacket r)
	{
		// Host data is cleared before the result is checked, so the error branch clears it a
		// second time.
		fragment.host.clearData();
		if ((r.code == 0) && (r.errorCode == 0))
		{
			// The text goes through the fragment's handler so the WebView is loaded on the
			// handler's thread.
			Message msg = new Message();
			msg.what = 0;
			msg.obj = AppHelper.bytesToUtf8String(r.payload);

			fragment.handler.sendMessage(msg);
		}
		else
		{
			ToastUtility.showToast(
					fragment.activity,
					r.errorMessage);

			fragment.host.clearData();
		}
	}

	@Override
	public void onClose()
	{
		ToastUtility.showToast(
				fragment.activity,
				fragment.props
						.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));

		fragment.host.clearData();
	}
}
