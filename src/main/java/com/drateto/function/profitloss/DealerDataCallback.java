/*
 * Handles a dealer response from the HTTP (RDX) query, whose JSON text arrives in packet.symbol.
 * When the codes are zero and rc is "000", it stores the parsed JSON in owner.responseJson. In
 * every case it posts what=0 to the owner's messageHandler, so DealerMessageHandler2 decides
 * between the lists and the no-data label.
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

class DealerDataCallback implements ResponseHandler {
    final DealerBuySellFragment owner;

    DealerDataCallback(DealerBuySellFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        // rc is read from the same text that is later parsed; only the exact value "000" counts as
        // success.
        String rc = ParserTelegram.parseCString(packet.symbol);
        if (packet.code == 0
                && packet.errorCode == 0
                && rc.equals("000")) {
            if (DealerBuySellFragment.DEBUG)
                Log.d(DealerBuySellFragment.TAG, "telegramData.content=" + packet.symbol);

            try {
                // On a parse failure responseJson becomes null, and the handler then shows the
                // no-data label.
                owner.responseJson = new JSONObject(packet.symbol);
            } catch (JSONException e) {
                e.printStackTrace();
                owner.responseJson = null;
            }

            owner.messageHandler.sendEmptyMessage(0);
        } else {
            // On this path responseJson is not changed, so the handler redraws earlier data, or
            // shows no data if onItemSelected cleared it.
            ToastUtility.showToast(owner.activity, packet.topic);
            Message msg = owner.messageHandler.obtainMessage();
            msg.what = 0;
            owner.messageHandler.sendMessage(msg);
        }
    }

    @Override
    public void onClose() {
        // A closed connection shows the timeout text and still posts what=0, so the view is
        // redrawn from the current responseJson.
        ToastUtility.showToast(owner.activity, owner.props
                .getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        Message msg = owner.messageHandler.obtainMessage();
        msg.what = 0;
        owner.messageHandler.sendMessage(msg);
    }
}
