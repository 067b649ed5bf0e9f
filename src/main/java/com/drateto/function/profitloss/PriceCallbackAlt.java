/*
 * Handles the price reply that arrives over the "S" query path, where the response text is the
 * UTF-8 decoded payload. A successful reply is parsed into StockPriceFragment.responseJson. Errors
 * clear that field and show a toast. Every path posts message 0 so PriceHandler shows the table or
 * the no-data label.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;

import org.json.JSONException;
import org.json.JSONObject;

class PriceCallbackAlt implements ResponseHandler {
    final StockPriceFragment owner;

    PriceCallbackAlt(StockPriceFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        owner.host.clearData();

        // The return code is taken from the decoded payload and must equal "000" exactly before
        // any JSON parsing is tried.
        String rc = ParserTelegram.parseCString(StockItemUtils.utf8Decode(packet.payload));

        if (packet.type == 0 && packet.code == 0 && rc.equals("000")) {
            if (StockPriceFragment.DEBUG) Log.d(StockPriceFragment.TAG, "telegramData.content=" + packet.symbol);
            try {
				// The payload is decoded again for the JSON parse; invalid text ends with
				// responseJson null.
				owner.responseJson = new JSONObject(StockItemUtils.utf8Decode(packet.payload));
			} catch (JSONException e) {
				e.printStackTrace();
				owner.responseJson = null;
			}
            owner.handler.sendEmptyMessage(0);
        } else {
        	// Clearing the response makes the handler show the no-data label instead of numbers
        	// from an earlier item.
        	owner.responseJson = null;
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
