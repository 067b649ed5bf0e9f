/*
 * Handles a corporate buy/sell response whose JSON text arrives in packet.symbol. It clears the
 * host's data, stores the parsed JSON in owner.stkData when the codes and rc are all good, and
 * always posts what=0 to the owner's handler. CorpMessageHandler then decides from stkData whether
 * to show the list or the no-data label.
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

class CorpDataCallback implements ResponseHandler {
    final WCorpFragment owner;

    CorpDataCallback(WCorpFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        owner.host.clearData();
        // rc is read from the same text that is later parsed as JSON. Only the exact value "000"
        // counts as success.
        String rc = ParserTelegram.parseCString(packet.symbol);
        if (packet.code == 0
                && packet.errorCode == 0
                && rc.equals("000")) {
            if (WCorpFragment.DEBUG)
                Log.d(WCorpFragment.TAG, "telegramData.content=" + packet.symbol);

            try {
                // On a parse failure stkData becomes null, and the handler then shows the no-data
                // label.
                owner.stkData = new JSONObject(packet.symbol);
            } catch (JSONException e) {
                e.printStackTrace();
                owner.stkData = null;
            }
            owner.handler.sendEmptyMessage(0);
        } else {
            // On this path stkData is not changed, so the handler redraws whatever was stored
            // earlier, or shows no data if that is null.
            ToastUtility.showToast(owner.activity, packet.topic);
            Message msg = owner.handler.obtainMessage();
            msg.what = 0;
            owner.handler.sendMessage(msg);
        }
    }

    @Override
    public void onClose() {
        // A closed connection shows the timeout text and still posts what=0, so the view is
        // redrawn from the current stkData.
        ToastUtility.showToast(owner.activity, owner.props
                .getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        Message msg = owner.handler.obtainMessage();
        msg.what = 0;
        owner.handler.sendMessage(msg);
    }
}
