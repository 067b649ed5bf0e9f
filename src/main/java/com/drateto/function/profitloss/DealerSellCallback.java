/*
 * Receives the reply to the socket dealer query. The payload is decoded as UTF-8 text, checked for
 * return code "000" and parsed into the owner's shared response. Every outcome, including a closed
 * channel, posts message 0 so the UI handler redraws.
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

class DealerSellCallback implements ResponseHandler {
    final SpDealerFragment owner;

    DealerSellCallback(SpDealerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        // The same decoded payload supplies both the return code and the JSON body.
        String rc = ParserTelegram.parseCString(StockItemUtils.utf8Decode(packet.payload));
        if (packet.code == 0 && packet.errorCode == 0 && rc.equals("000")) {
            if (SpDealerFragment.DEBUG) {
                Log.d(SpDealerFragment.TAG, "telegramData.content=" + packet.symbol);
            }

            try {
                owner.response = new JSONObject(StockItemUtils.utf8Decode(packet.payload));
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure stores null, so the handler shows the no-data label.
                owner.response = null;
            }
            owner.uiHandler.sendEmptyMessage(0);
        } else {
            // Clearing the response here makes a failed reply show the no-data state instead of
            // the last good data.
            owner.response = null;
            ToastUtility.showToast(owner.activity, packet.topic);

            Message message = owner.uiHandler.obtainMessage();
            message.what = 0;
            owner.uiHandler.sendMessage(message);
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        Message message = owner.uiHandler.obtainMessage();
        message.what = 0;
        owner.uiHandler.sendMessage(message);
    }
};
