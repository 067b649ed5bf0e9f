/*
 * Turns a successful reply's UTF-8 payload into a Bundle with parseBundleText and posts it as
 * message 1, so ListMessageHandler3 merges it into the existing alert bundle and refreshes the
 * views. An error reply shows its topic as a toast. Host data is cleared after every reply and on
 * a closed connection.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

class TelegramMergeAltCallback implements ResponseHandler {
    final FunctionActivity fragment;

    TelegramMergeAltCallback(FunctionActivity functionActivity) {
        this.fragment = functionActivity;
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        if (responsePacket.code == 0 && responsePacket.errorCode == 0) {
            Message message = new Message();
            // Message 1 merges with putAll, so keys in the new Bundle overwrite existing ones.
            message.what = 1;
            message.obj = ParserTelegram.parseBundleText(AppHelper.bytesToUtf8String(responsePacket.payload));
            this.fragment.handler.sendMessage(message);
        } else {
            ToastUtility.showToast(this.fragment.activity, responsePacket.topic);
        }
        this.fragment.host.clearData();
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(this.fragment.activity, this.fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.fragment.host.clearData();
    }
}
