/*
 * Handles a group alert data response. On success the payload is decoded as UTF-8, parsed into a
 * Bundle and sent to the handler as message 0, which replaces groupAlertData. On failure or
 * timeout a toast is shown, and host.clearData runs on every path.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

class DataLoadCallback implements ResponseHandler {
    final AlertsFragment fragment;

    DataLoadCallback(AlertsFragment alertsFragment) {
        this.fragment = alertsFragment;
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        // Success needs code and errorCode both zero; unlike SyncLoadCallback, no status string is
        // checked.
        if (responsePacket.code == 0 && responsePacket.errorCode == 0) {
            Message message = new Message();
            message.what = 0;
            message.obj = ParserTelegram.parseBundleRaw(AppHelper.bytesToUtf8String(responsePacket.payload));
            this.fragment.handler.sendMessage(message);
        } else {
            ToastUtility.showToast(this.fragment.activity, responsePacket.topic);
            this.fragment.host.clearData();
        }
        this.fragment.host.clearData();
    }

    @Override
    public void onClose() {
        // On a closed connection the timeout text from props is shown.
        ToastUtility.showToast(this.fragment.activity, this.fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.fragment.host.clearData();
    }
}
