/*
 * Receives the network response for the fragment and stores the decoded JSON in the fragment's
 * data field. It always posts message 0 to the fragment's handler, so the UI refresh runs there.
 * Success needs a zero code, a zero error code and a parsed status of "000". A failure clears data
 * and toasts the packet's topic. A closed connection toasts a timeout text taken from the
 * fragment's properties.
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

class CompanyParsedCallback implements ResponseHandler {

    final CompanyFragment fragment;

    CompanyParsedCallback(CompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(ResponsePacket telegramData) {
        // Host data is cleared first, on success and failure alike.
        fragment.host.clearData();

        String temp = ParserTelegram.parseCString(StockItemUtils.utf8Decode(telegramData.payload));

        if (telegramData.code == 0 && telegramData.errorCode == 0 && temp.equals("000")) {
            if (CompanyFragment.DEBUG)
                Log.d(CompanyFragment.TAG, "telegramData.content=" + telegramData.symbol);

            try {
                // If parsing fails, data becomes null and the handler then shows the no-data
                // label.
                fragment.data = new JSONObject(StockItemUtils.utf8Decode(telegramData.payload));
            } catch (JSONException e) {
                e.printStackTrace();
                fragment.data = null;
            }
            fragment.handler.sendEmptyMessage(0);
        } else {
            fragment.data = null;
            ToastUtility.showToast(fragment.activity, telegramData.topic);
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
