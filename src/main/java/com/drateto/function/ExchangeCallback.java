/*
 * Handles the reply to the alert list request. On success the payload is decoded as UTF-8 and
 * parsed into a Bundle, and the entry keyed by the fragment's stock code is posted as message 0.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Message;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

class ExchangeCallback implements ResponseHandler {
    final AlertNotificationFragment2 owner;

    ExchangeCallback(AlertNotificationFragment2 host) {
        this.owner = host;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if (packet.code == 0 && packet.errorCode == 0) {
            Message msg = new Message();
            msg.what = 0;
            String val = AppHelper.bytesToUtf8String(packet.payload);
            Bundle bundle = ParserTelegram.parseBundleRaw(val);
            // If the Bundle has no entry for this code, obj is null, and message 0 then stores an
            // empty list.
            msg.obj = bundle.getSerializable(owner.stkItem22.code);
            owner.handler.sendMessage(msg);
        }
        // The progress bar is hidden after every reply, whether it succeeded or failed.
        owner.handler.sendEmptyMessage(1);
    }

    @Override
    public void onClose() {
        String hint = owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT");
        ToastUtility.showToast(owner.activity, hint);
        owner.handler.sendEmptyMessage(1);
    }
}
