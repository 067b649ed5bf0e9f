/*
 * Handles the reply to a thumbs-up request: a message mentioning "token" starts the fragment's
 * loginTask on a new thread, and any other message clears the selected row.
 */
package com.drateto.function;

import android.util.Log;

import com.drateto.network.Response;
import com.drateto.network.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

class GubaGoodCallback implements ResultListener {
	final StockGubaFragment fragment;

	GubaGoodCallback(StockGubaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Response response) {
		if (response.service != null && !"".equals(response.service)) {
			Log.d("GubaFragment", " good_callback  httpData.data "
					+ response.service);
			try {
				String message;
				// A body that isn't JSON or lacks "message" throws JSONException, which is only
				// printed.
				JSONObject json = new JSONObject(response.service);
				message = json.getString("message");
				// An empty message also lands in the else branch, setting selectedTab to -1.
				if (!"".equals(message) && message.indexOf("token") >= 0) {
					new Thread(fragment.loginTask).start();
				} else {
					fragment.selectedTab = -1;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		Log.d("GubaFragment", " exception code " + errorCode + " message "
				+ errorMessage);
	}
}
