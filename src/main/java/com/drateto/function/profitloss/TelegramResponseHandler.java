/*
 * Receives the server reply for CorpFragment and turns it into handler messages. A reply counts as
 * successful only when its code and error code are 0 and the C string parsed from the payload is
 * "000". In that case the payload is parsed as JSON into responseData and responseItems and passed
 * on with message 3. Message 0 is sent on every path, whether the reply succeeded, failed or the
 * connection closed, and failures show a toast.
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

class TelegramResponseHandler implements ResponseHandler {
    final CorpFragment fragment;

    TelegramResponseHandler(CorpFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override  // com.drateto.network.ResponseHandler
    public void onClose() {
        ToastUtility.showToast(fragment.activity, fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        Message message = fragment.handler.obtainMessage();
        message.what = 0;
        fragment.handler.sendMessage(message);
    }

    @Override  // com.drateto.network.ResponseHandler
    public void onMessage(ResponsePacket packet) {
        String result = ParserTelegram.parseCString(StockItemUtils.utf8Decode(packet.payload));
        if(packet.code == 0 && packet.errorCode == 0 && result.equals("000")) {
            if(CorpFragment.DEBUG) {
                Log.d(CorpFragment.TAG, "telegramData.content=" + packet.symbol);
            }
            try {
                // The whole payload is decoded again and parsed as a JSON object; its root.item
                // array must exist for message 3 to be sent.
                fragment.responseData = new JSONObject(StockItemUtils.utf8Decode(packet.payload));
                fragment.responseItems = fragment.responseData.getJSONObject("root").getJSONArray("item");
                Message message = fragment.handler.obtainMessage();
                message.what = 3;
                message.obj = fragment.responseData;
                fragment.handler.sendMessage(message);
            }
            catch(JSONException jsonException) {
                jsonException.printStackTrace();
                fragment.responseData = null;
            }
            // Sent after message 3 on the same handler, so it is handled after it; it is also sent
            // when parsing failed.
            Message message = fragment.handler.obtainMessage();
            message.what = 0;
            fragment.handler.sendMessage(message);
        }
        else {
            // A failed reply clears both results and hands null data to the adapter before the
            // server's error message is shown.
            fragment.responseData = null;
            fragment.responseItems = null;
            fragment.adapter.setData(fragment.responseData, fragment.showMode);
            ToastUtility.showToast(fragment.activity, packet.errorMessage);
            Message message = fragment.handler.obtainMessage();
            message.what = 0;
            fragment.handler.sendMessage(message);
        }
    }
}
