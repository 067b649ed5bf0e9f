package com.drateto.trade.order;

import android.text.TextUtils;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;

class PopuResponseHandler implements ResponseHandler {
    final OptionOrderFragment5 owner;
    PopuResponseHandler(OptionOrderFragment5 owner) { this.owner = owner; }

    /**
     * Dismiss runs first. Message 10 is sent on success, failure and close alike.
     */
    @Override
    public void onMessage(ResponsePacket packet) {
        owner.notifyDismiss();
        if (packet.isSuccess()) {
            String products = ParserTelegram.parseFinanceText(packet.payload);
            // An empty result leaves the previous productList in place.
            if (!TextUtils.isEmpty(products)) {
                owner.productList = products.split(",");
            }
        } else {
            // On failure packet.topic is the toast text.
            owner.showToast(packet.topic);
        }
        owner.messageHandler2.sendEmptyMessage(10);
    }

    @Override
    public void onClose() {
        owner.notifyDismiss();
        owner.showToast("查詢商品盤別逾時");
        owner.messageHandler2.sendEmptyMessage(10);
    }
}
