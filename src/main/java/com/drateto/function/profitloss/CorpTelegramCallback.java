/*
 * Receives HTTP replies for the fragment's query, stores the parsed JSON in the fragment's fields
 * and queues handler messages so that MessageCallback updates the views. Errors and timeouts show
 * a toast and still queue a redraw.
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

class CorpTelegramCallback implements ResponseHandler {
    final CorpFragment fragment;

    CorpTelegramCallback(CorpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(ResponsePacket packet) {

        // Host data is cleared for every reply, whether it succeeds or fails.
        fragment.host.clearData();

        String rcStr = ParserTelegram.parseCString(packet.symbol);

        if (packet.code == 0 && packet.errorCode == 0 && rcStr.equals("000")) {
            if (fragment.DEBUG) {
                Log.d(fragment.TAG, "telegramData.content=" + packet.symbol);
            }
            try {
                // If root or item is missing, the JSONException resets responseData to null, so
                // the following redraw shows the no-data label.
                fragment.responseData = new JSONObject(packet.symbol);
                fragment.responseItems = fragment.responseData.getJSONObject("root").getJSONArray("item");
                // Queued ahead of message 0, so the adapter already holds the new data when the
                // redraw runs.
                Message message = fragment.handler.obtainMessage();
                message.what = 3;
                message.obj = fragment.responseData;
                fragment.handler.sendMessage(message);
            } catch (JSONException e) {
                e.printStackTrace();
                fragment.responseData = null;
            }

            Message message = fragment.handler.obtainMessage();
            message.what = 0;
            fragment.handler.sendMessage(message);
        } else {
            // On failure, the packet's topic is used as the toast text.
            ToastUtility.showToast(fragment.activity, packet.topic);
            Message message = fragment.handler.obtainMessage();
            message.what = 0;
            fragment.handler.sendMessage(message);
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(fragment.activity, fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        Message message = fragment.handler.obtainMessage();
        message.what = 0;
        fragment.handler.sendMessage(message);
    }
}
