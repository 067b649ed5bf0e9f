/*
 * Shows a short toast with the TW_INTERNET_UNCONNECT message from the fragment's props, falling
 * back to built-in text when that key is missing.
 */
package com.drateto.function.mtkeasy;

import android.widget.Toast;

class ShowNetworkErrorRunnable implements Runnable{
	final RequestCallback callback;

	ShowNetworkErrorRunnable(RequestCallback requestCallback) {
		callback = requestCallback;
	}

	@Override
	public void run() {
		Toast.makeText(callback.fragment.activity, callback.fragment.props.getProperty("TW_INTERNET_UNCONNECT", "網路訊號不穩，請稍候重連線"),
				Toast.LENGTH_SHORT).show();
	}
}
