/*
 * Handles the response to the fallback loan query. On success it stores the decoded JSON and its
 * root.item array on the fragment and loads the list adapter. On a failed check it clears that
 * data and shows the packet's topic text. Every outcome, including a closed connection, ends with
 * message 0, and that redraw chooses between content and the no-data text from responseJson.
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

/**
 * Callback for the loan telegram response whose payload is decoded and checked for a return code.
 */
class LoanParsedTelegramCallback implements ResponseHandler {
    final SpNewLoanFragment fragment;
    LoanParsedTelegramCallback(SpNewLoanFragment fragment) { this.fragment = fragment; }

    @Override
    public void onMessage(ResponsePacket data) {

        // The return code is parsed from the same decoded payload that is parsed as the JSON body
        // below.
        String returnCode = ParserTelegram.parseCString(StockItemUtils.utf8Decode(data.payload));
        if (data.code == 0 && data.errorCode == 0 && returnCode.equals("000")) {
            if (SpNewLoanFragment.DEBUG) {
                Log.d(SpNewLoanFragment.TAG, "telegramData.content=" + data.symbol);
            }

            try {
                fragment.responseJson = new JSONObject(StockItemUtils.utf8Decode(data.payload));
                fragment.itemArray = fragment.responseJson.getJSONObject("root").getJSONArray("item");
                fragment.listAdapter.setData(fragment.responseJson, fragment.showMode);
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure nulls responseJson, so message 0 then shows the no-data text.
                fragment.responseJson = null;
            }

            Message message = fragment.handler.obtainMessage();
            message.what = 0;
            fragment.handler.sendMessage(message);
        } else {
            fragment.responseJson = null;
            fragment.itemArray = null;
            fragment.listAdapter.setData(fragment.responseJson, fragment.showMode);

            ToastUtility.showToast(fragment.activity, data.topic);
            Message message = fragment.handler.obtainMessage();
            message.what = 0;
            fragment.handler.sendMessage(message);
        }
    }

    @Override
    public void onClose() {
        // A closed connection leaves the stored response as it is, so message 0 redraws the
        // previous data if there is any.
        ToastUtility.showToast(fragment.activity, fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        Message message = fragment.handler.obtainMessage();
        message.what = 0;
        fragment.handler.sendMessage(message);
    }
}
