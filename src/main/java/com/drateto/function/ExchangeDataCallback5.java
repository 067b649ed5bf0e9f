package com.drateto.function;

import android.os.Bundle;
import android.os.Message;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ToastUtility;

class ExchangeDataCallback5 implements ResponseHandler {
    final AlertNotificationFragment2 owner;

    ExchangeDataCallback5(AlertNotificationFragment2 host) {
        this.owner = host;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if (packet.code == 0 && packet.errorCode == 0) {
            Message msg = new Message();
            msg.what = 0;
            String value;
            Bundle bundle;
            // The two modes read different packet fields: symbol holds JSON under RDX, payload
            // holds text otherwise.
            if (AppState.isUseRdx()) {
                bundle = ParserTelegram.parseBundleJson(packet.symbol);
            } else {
                value = AppHelper.bytesToUtf8String(packet.payload);
                bundle = ParserTelegram.parseBundleText(value);
            }
            // A missing stock-code key yields null, which message 0 treats as no list.
            msg.obj = bundle.getSerializable(owner.stkItem22.code);
            owner.handler.sendMessage(msg);
        }
        // Message 1 is sent whether or not parsing happened, so progress always ends.
        owner.handler.sendEmptyMessage(1);
    }

    @Override
    public void onClose() {
        String hint = owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT");
        ToastUtility.showToast(owner.activity, hint);
        owner.handler.sendEmptyMessage(1);
    }
}
