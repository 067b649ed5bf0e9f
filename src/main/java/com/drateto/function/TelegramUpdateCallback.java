/*
 * Decodes a successful reply's payload as UTF-8, parses it with parseBundleRaw and posts it as
 * message 0, which replaces the alert bundle and refreshes the list. An error reply shows its
 * topic as a toast. Host data is cleared on errors, on a closed connection, and on success unless
 * a cloud sync will follow.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.function.util.AppHelper;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

class TelegramUpdateCallback implements ResponseHandler {
    final FunctionActivity fragment;

    TelegramUpdateCallback(FunctionActivity functionActivity) {
        this.fragment = functionActivity;
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        if (responsePacket.code == 0 && responsePacket.errorCode == 0) {
            Message message = new Message();
            message.what = 0;
            message.obj = ParserTelegram.parseBundleRaw(AppHelper.bytesToUtf8String(responsePacket.payload));
            this.fragment.handler.sendMessage(message);
        } else {
            ToastUtility.showToast(this.fragment.activity, responsePacket.topic);
        }
        // On success with cloud enabled and connection "E" up, host data is kept. Code 0 in
        // ListMessageHandler3 then calls syncCloud under that same condition.
        if (responsePacket.code != 0 || responsePacket.errorCode != 0
                || !this.fragment.cloudEnabled || !NetworkManager.getInstance().isConnected("E")) {
            this.fragment.host.clearData();
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(this.fragment.activity, this.fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.fragment.host.clearData();
    }
}
