/*
 * Handles replies to the company query over direct HTTP, where the reply text arrives in symbol.
 * The return code is parsed from that text. When both error fields are 0 and the code is 000, the
 * text becomes the fragment's data, or null if it does not parse as JSON. Otherwise the topic is
 * shown as a toast. In every case, including a closed connection, message 0 goes to the fragment's
 * handler.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

import org.json.JSONException;
import org.json.JSONObject;

class CompanyRawCallback implements ResponseHandler {
	final CompanyFragment owner;
	CompanyRawCallback(CompanyFragment owner){

		this.owner = owner;
	}
	@Override
	public void onMessage(ResponsePacket res) {

		owner.host.clearData();

		String rc = ParserTelegram.parseCString(res.symbol);
		if (res.code == 0 && res.errorCode == 0 && rc.equals("000")) {
			if (CompanyFragment.DEBUG)
				Log.d(CompanyFragment.TAG, "telegramData.content=" + res.symbol);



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
