package com.drateto.trade.order;

import android.os.Bundle;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class OrderTimeCallback implements ResponseHandler {
    final FuturesTouchOrder order;

    OrderTimeCallback(FuturesTouchOrder order) {
        this.order = order;
    }

    @Override
    public void onMessage(ResponsePacket r) {
        Bundle bundle = ParserTelegram.parseBundle(r.payload);
        if (bundle != null) {
            for (String line : ConfigLoader.decodeUtf8(bundle.getByteArray("DATA")).split("\r\n")) {
                String[] ss = line.split(",");
                if (ss.length == 2) {
                    this.order.timeRanges.put(ss[0], ss[1]);
                }
            }
        }
        this.order.notifyDismiss();
    }

    @Override
    public void onClose() {
        this.order.notifyDismiss();
        ToastUtility.showToast(this.order.activity, "callbackTimeout !! ");
    }
}
