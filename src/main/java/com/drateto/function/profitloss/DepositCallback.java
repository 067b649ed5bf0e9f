/*
 * Handles the reply to the query sent by requestDeposit, whose JSON text arrives in
 * response.symbol. On success it parses that text into the fragment's jsonData and itemArray and
 * refills the adapter; otherwise it toasts the reply's topic. Every path, including a closed
 * connection, ends by sending message 0, and the handler then picks content or the no-data label.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.ToastUtility;

import org.json.JSONException;
import org.json.JSONObject;

class DepositCallback implements ResponseHandler {

	DepositCallback(DepositFragment host) {
		fragment = host;
	}

	final DepositFragment fragment;

	@Override
	public void onMessage(ResponsePacket response) {
		fragment.host.clearData();

		if (response.code == 0 && response.errorCode == 0 && response.symbol.indexOf("000") > 0) {

			if (DepositFragment.DEBUG) {
				Log.d(DepositFragment.TAG, "telegramData.content=" + response.symbol);
			}

			try {
				fragment.jsonData = new JSONObject(response.symbol);
				
				fragment.itemArray = fragment.jsonData.getJSONObject("root").getJSONArray("item");
				
				fragment.adapter.setData(fragment.jsonData, fragment.tabIndex);
			} catch (JSONException e) {
				e.printStackTrace();
				// After a parse failure jsonData is null, so message 0 shows the no-data label;
				// itemArray and the adapter may still hold earlier rows.
				fragment.jsonData = null;
			}

			Message msg = fragment.handler.obtainMessage();
			msg.what = 0;
			fragment.handler.sendMessage(msg);
		} else {
			ToastUtility.showToast(fragment.activity, response.topic);

			Message msg = fragment.handler.obtainMessage();
			msg.what = 0;
			fragment.handler.sendMessage(msg);
		}
	}

	@Override
	public void onClose() {
		// The timeout text comes from the message properties loaded in onCreateView.
		ToastUtility.showToast(fragment.activity, fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));

		Message msg = fragment.handler.obtainMessage();
		msg.what = 0;
		fragment.handler.sendMessage(msg);
	}

}
