/*
 * Handles the response to the primary loan query, whose JSON body arrives in data.symbol. Success
 * stores the JSON, its root.item array and the adapter data; failure only shows the topic text.
 * Each outcome, including a closed connection, sends message 0 to redraw from the stored response.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.ToastUtility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for the primary loan telegram response.
 */
class LoanTelegramCallback implements ResponseHandler {
    final SpNewLoanFragment fragment;
    LoanTelegramCallback(SpNewLoanFragment fragment) { this.fragment = fragment; }

    @Override
    public void onMessage(ResponsePacket data) {
        // host.clearData runs on every response, before the result is checked.
        fragment.host.clearData();
        // The "000" test passes only when that text appears after the first character, so a body
        // that starts with it fails.
        if (data.code == 0 && data.errorCode == 0 && data.symbol.indexOf("000") > 0) {
            if (SpNewLoanFragment.DEBUG) {
                Log.d(SpNewLoanFragment.TAG, "telegramData.content=" + data.symbol);
            }

            try {
                fragment.responseJson = new JSONObject(data.symbol);
                fragment.itemArray = fragment.responseJson.getJSONObject("root").getJSONArray("item");
                fragment.listAdapter.setData(fragment.responseJson, fragment.showMode);
            } catch (JSONException e) {
                e.printStackTrace();
                fragment.responseJson = null;
            }

            Message message = fragment.handler.obtainMessage();
            message.what = 0;
            fragment.handler.sendMessage(message);
        } else {
            // Unlike the fallback callback, a failure here keeps the stored responseJson and
            // itemArray, so message 0 redraws that earlier data if there is any.
            ToastUtility.showToast(fragment.activity, data.topic);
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
