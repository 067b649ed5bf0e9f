/*
 * Handles replies to the secure query. The UTF-8 decoded payload becomes the fragment's data when
 * the transport reports no error and the parsed return code is 000. Otherwise data is cleared and
 * the packet's topic is shown as a toast. Every path, including a closed connection, sends message
 * 0 so the handler redraws either the data or the no-data state.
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

class ChipParsedCallback implements ResponseHandler {

	final ChipFragment owner;
	ChipParsedCallback(ChipFragment owner){
		this.owner=owner;
	}
	@Override
	public void onMessage(ResponsePacket res) {

		// Host data is cleared before the reply is examined.
		owner.host.clearData();

		String rc = ParserTelegram.parseCString(StockItemUtils.utf8Decode(res.payload));
		if (res.code == 0 && res.errorCode == 0 && rc.equals("000")) {
			if (ChipFragment.DEBUG)
				Log.d(ChipFragment.TAG, "telegramData.content=" + res.symbol);

			try {
				owner.data = new JSONObject(StockItemUtils.utf8Decode(res.payload));
			} catch (JSONException e) {
				e.printStackTrace();
				owner.data = null;
			}

			owner.handler.sendEmptyMessage(0);

		} else {
			owner.data = null;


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
