/*
 * Handles the reply to requestDepositGuest, whose JSON arrives as UTF-8 bytes in payload. A reply
 * succeeds when both codes are 0 and the status parsed from the decoded payload equals "000". On
 * success the JSON goes into the fragment's jsonData and itemArray and the adapter is refilled.
 * Every path, including a closed connection, ends by sending message 0, which chooses between
 * content and the no-data label.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;

import org.json.JSONException;
import org.json.JSONObject;

class DepositJsonCallback implements ResponseHandler {

	DepositJsonCallback(DepositFragment host) {
		fragment = host;
	}

	final DepositFragment fragment;

	@Override
	public void onMessage(ResponsePacket response) {
		// rc is the status string ParserTelegram extracts from the decoded text; only an exact
		// "000" is accepted.
		String rc = ParserTelegram.parseCString(StockItemUtils.utf8Decode(response.payload));

		if (response.code == 0 && response.errorCode == 0 && rc.equals("000")) {

			if (DepositFragment.DEBUG) {
				Log.d(DepositFragment.TAG, "telegramData.content=" + response.symbol);
			}

			try {
				fragment.jsonData = new JSONObject(StockItemUtils.utf8Decode(response.payload));
				fragment.itemArray = fragment.jsonData.getJSONObject("root").getJSONArray("item");
				fragment.adapter.setData(fragment.jsonData, fragment.tabIndex);
			} catch (JSONException e) {
				e.printStackTrace();
				// A parse failure nulls jsonData so that message 0 shows the no-data label, even
				// though the status check passed.
				fragment.jsonData = null;
			}

			Message msg = fragment.handler.obtainMessage();
			msg.what = 0;
			fragment.handler.sendMessage(msg);
		} else {
			// On any failure the fragment's data are cleared (the adapter keeps its rows), so message
			// 0 hides the content with its rows and shows the no-data label.
			fragment.jsonData = null;
			fragment.itemArray = null;
			fragment.adapter.setData(fragment.jsonData, fragment.tabIndex);

			ToastUtility.showToast(fragment.activity, response.topic);

			Message msg = fragment.handler.obtainMessage();
			msg.what = 0;
			fragment.handler.sendMessage(msg);
		}
	}

	@Override
	public void onClose() {
		ToastUtility.showToast(fragment.activity, fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));

		Message msg = fragment.handler.obtainMessage();
		msg.what = 0;
		fragment.handler.sendMessage(msg);
	}

}
