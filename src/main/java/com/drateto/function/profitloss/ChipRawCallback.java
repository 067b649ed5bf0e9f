/*
 * Handles replies to the direct HTTP query, where the reply text arrives in symbol. A reply counts
 * as successful when both error fields are 0 and 000 appears in the text after its first
 * character; the text is then parsed into the fragment's data. Other replies show the topic as a
 * toast and leave data as it was. Every path, including a closed connection, sends message 0.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.ToastUtility;

import org.json.JSONException;
import org.json.JSONObject;

class ChipRawCallback implements ResponseHandler {
	final ChipFragment owner;


	ChipRawCallback(ChipFragment owner){
		this.owner=owner;

	}

	@Override
	public void onMessage(ResponsePacket res) {

		owner.host.clearData();

		if (res.code == 0 && res.errorCode == 0 && res.symbol.indexOf("000") > 0) {
			if (ChipFragment.DEBUG)
				Log.d(ChipFragment.TAG, "telegramData.content=" + res.symbol);

			try {
				owner.data = new JSONObject(res.symbol);
			} catch (JSONException e) {
				e.printStackTrace();
				owner.data = null;
			}

			owner.handler.sendEmptyMessage(0);

		} else {
			ToastUtility.showToast(owner.activity, res.topic);
			Message msg = owner.handler.obtainMessage();
			msg.what = 0;
			owner.handler.sendMessage(msg);
		}

	}



	@Override
	public void onClose() {

		ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
		Message msg = owner.handler.obtainMessage();
		msg.what = 0;
		owner.handler.sendMessage(msg);
	}
}
