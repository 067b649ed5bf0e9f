/*
 * Handles a corporate buy/sell response whose JSON text arrives as UTF-8 bytes in packet.payload.
 * Like CorpDataCallback, it clears the host's data, stores the parsed JSON in owner.stkData on
 * success, and always posts what=0 to the owner's handler. Unlike that class, it also clears
 * stkData when the response is rejected.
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

class CorpJsonDataCallback implements ResponseHandler {
    final WCorpFragment owner;

    CorpJsonDataCallback(WCorpFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        owner.host.clearData();
        // The payload is decoded twice: once to read rc and once to build the JSONObject.
        String rc = ParserTelegram.parseCString(StockItemUtils
                .utf8Decode(packet.payload));
        if (packet.code == 0
                && packet.errorCode == 0
                && rc.equals("000")) {
            if (WCorpFragment.DEBUG)
                Log.d(WCorpFragment.TAG, "telegramData.content=" + packet.symbol);

            // On a parse failure stkData becomes null, and CorpMessageHandler then shows the
            // no-data label.
            try {
                owner.stkData = new JSONObject(StockItemUtils
                        .utf8Decode(packet.payload));
            } catch (JSONException e) {
                e.printStackTrace();
                owner.stkData = null;
            }
            owner.handler.sendEmptyMessage(0);
        } else {
            // Clearing stkData first makes the handler show the no-data label instead of the
            // previous stock's rows.
            owner.stkData = null;
            ToastUtility.showToast(owner.activity, packet.topic);
            Message msg = owner.handler.obtainMessage();
            msg.what = 0;
            owner.handler.sendMessage(msg);
        }
    }

    @Override
    public void onClose() {
        // A closed connection leaves stkData untouched, so the handler redraws the last stored
        // data.
        ToastUtility.showToast(owner.activity,
                owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        Message msg = owner.handler.obtainMessage();
        msg.what = 0;
        owner.handler.sendMessage(msg);
    }
}
