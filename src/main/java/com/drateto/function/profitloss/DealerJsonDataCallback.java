/*
 * Handles a dealer response from the direct query, whose JSON text arrives as UTF-8 bytes in
 * packet.payload. On success it stores the parsed JSON in owner.responseJson; when the response is
 * rejected it clears the field. Every path posts what=0 to owner.messageHandler, so
 * DealerMessageHandler2 redraws from whatever responseJson now holds.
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

class DealerJsonDataCallback implements ResponseHandler {
    final DealerBuySellFragment owner;

    DealerJsonDataCallback(DealerBuySellFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        // The payload is decoded twice: once to read rc and once to build the JSONObject.
        String rc = ParserTelegram.parseCString(StockItemUtils.utf8Decode(packet.payload));
        if (packet.code == 0
                && packet.errorCode == 0
                && rc.equals("000")) {
            if (DealerBuySellFragment.DEBUG)
                Log.d(DealerBuySellFragment.TAG, "telegramData.content=" + packet.symbol);

            try {
                // On a parse failure responseJson becomes null, and the handler then shows the
                // no-data label.
                owner.responseJson = new JSONObject(StockItemUtils.utf8Decode(packet.payload));
            } catch (JSONException e) {
                e.printStackTrace();
                owner.responseJson = null;
            }

            owner.messageHandler.sendEmptyMessage(0);
        } else {
            // Clearing responseJson first makes the handler show the no-data label instead of the
            // previous stock's lists.
            owner.responseJson = null;
            ToastUtility.showToast(owner.activity, packet.topic);
            Message msg = owner.messageHandler.obtainMessage();
            msg.what = 0;
            owner.messageHandler.sendMessage(msg);
        }
    }

    @Override
    public void onClose() {
        // A closed connection leaves responseJson untouched, so the handler redraws the last
        // stored data.
        ToastUtility.showToast(owner.activity,
                owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        Message msg = owner.messageHandler.obtainMessage();
        msg.what = 0;
        owner.messageHandler.sendMessage(msg);
    }
}
