/*
 * Handles the reply to subscribeQuality's HTTP query, where the reply text is in message.symbol
 * instead of a decoded payload. It clears the host's data, then parses the list on success. On
 * failure or close it disables the fragment and shows a toast. In every case it posts message 0,
 * so ResultHandlerCallback updates the views.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

class PlainTelegramCallback implements ResponseHandler {
    final DirectorQualityFragment fragment;

    PlainTelegramCallback(DirectorQualityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(ResponsePacket message) {
        fragment.host.clearData();
        if (message.code == 0 && message.errorCode == 0) {
            // The reply counts as good only when "000" occurs in symbol at an index above zero;
            // absent (-1) or at the very start (0) both take this failure branch.
            if (message.symbol.indexOf("000") <= 0) {
                // qualityList is not cleared here, so the handler shows any list already held, or
                // the no-data label when there is none.
                fragment.enabled = false;
                ToastUtility.showToast(fragment.activity, message.topic);
                Message msg = fragment.handler.obtainMessage();
                msg.what = 0;
                fragment.handler.sendMessage(msg);
            } else {
                if (DirectorQualityFragment.DEBUG) {
                    Log.d(DirectorQualityFragment.TAG, "telegramData.content=" + message.symbol);
                }
                fragment.qualityList = ParserTelegram.parseDirectorQualityList(message.symbol);
                fragment.handler.sendEmptyMessage(0);
            }
        } else {
            fragment.enabled = false;
            ToastUtility.showToast(fragment.activity, message.topic);
            Message msg = fragment.handler.obtainMessage();
            msg.what = 0;
            fragment.handler.sendMessage(msg);
        }
    }

    @Override
    public void onClose() {
        // A closed connection is handled like a failure, with the timeout text from props.
        fragment.enabled = false;
        String message = fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT");
        ToastUtility.showToast(fragment.activity, message);

        Message msg = fragment.handler.obtainMessage();
        msg.what = 0;
        fragment.handler.sendMessage(msg);
    }
}
