/*
 * Receives the reply to the HTTP dealer query. On success it parses the packet's symbol text into
 * the owner's shared response; on failure or a closed channel it shows a toast. Every outcome
 * posts message 0 so the UI handler redraws on its own thread.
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

class DealerBuyCallback implements ResponseHandler {
    final SpDealerFragment owner;

    DealerBuyCallback(SpDealerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        String rc = ParserTelegram.parseCString(packet.symbol);
        // Success needs a zero transport code, a zero error code and a parsed return code of
        // "000". Any other mix takes the toast branch, which leaves the previously stored response
        // in place.
        if (packet.code == 0 && packet.errorCode == 0 && rc.equals("000")) {
            if (SpDealerFragment.DEBUG) {
                Log.d(SpDealerFragment.TAG, "telegramData.content=" + packet.symbol);
            }

            try {
                owner.response = new JSONObject(packet.symbol);
            } catch (JSONException e) {
                e.printStackTrace();
                // A null response makes the handler show the no-data label.
                owner.response = null;
            }
            owner.uiHandler.sendEmptyMessage(0);
        } else {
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
