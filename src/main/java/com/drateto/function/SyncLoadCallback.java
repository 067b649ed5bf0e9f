/*
 * Handles a group alert data response carried as JSON in symbol. With success codes and status
 * "000", the parsed Bundle goes to the handler as message 0. Status "005" fails without a toast,
 * and other failures toast the topic. host.clearData runs after every message and on timeout.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

class SyncLoadCallback implements ResponseHandler {
    final AlertsFragment fragment;

    SyncLoadCallback(AlertsFragment alertsFragment) {
        this.fragment = alertsFragment;
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        String parseCString = ParserTelegram.parseCString(responsePacket.symbol);
        if (responsePacket.code == 0 && responsePacket.errorCode == 0 && parseCString.equals("000")) {
            Message message = new Message();
            message.what = 0;
            // Unlike DataLoadCallback, the Bundle is parsed from symbol, not from the payload.
            message.obj = ParserTelegram.parseBundleJson(responsePacket.symbol);
            this.fragment.handler.sendMessage(message);
        } else if (!parseCString.equals("005")) {
            ToastUtility.showToast(this.fragment.activity, responsePacket.topic);
            this.fragment.host.clearData();
        }
        this.fragment.host.clearData();
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(this.fragment.activity, this.fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.fragment.host.clearData();
    }
}
