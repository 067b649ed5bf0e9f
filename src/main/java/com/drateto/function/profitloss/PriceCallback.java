/*
 * Handles the price reply that arrives over HTTP, where the response text is in the packet's
 * symbol field. A reply with type 0, code 0 and return code "000" is parsed into the fragment's
 * responseJson. Any result, error or timeout posts message 0 so PriceHandler redraws from
 * responseJson.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

import org.json.JSONException;
import org.json.JSONObject;

class PriceCallback implements ResponseHandler {
    final StockPriceFragment owner;

    PriceCallback(StockPriceFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        owner.host.clearData();

        // The return code is extracted from the same symbol text that is later parsed as JSON.
        String rc = ParserTelegram.parseCString(packet.symbol);

        if (packet.type == 0 && packet.code == 0 && rc.equals("000")) {
            if (StockPriceFragment.DEBUG) Log.d(StockPriceFragment.TAG, "telegramData.content=" + packet.symbol);
            try {
				owner.responseJson = new JSONObject(packet.symbol);
			} catch (JSONException e) {
				e.printStackTrace();
				// Text that fails to parse leaves responseJson null, so the handler shows the
				// no-data label.
				owner.responseJson = null;
			}
            owner.handler.sendEmptyMessage(0);
        } else {
            // This branch leaves responseJson as it is.
            ToastUtility.showToast(owner.activity, packet.topic);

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
