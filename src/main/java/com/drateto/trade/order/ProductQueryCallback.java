/*
 * Response handler for a product query whose comma-separated text result becomes the fragment's
 * sessionTypes. On success, failure or close it calls notifyDismiss and sends message 9 to
 * uiHandler, so the order step always follows.
 */
package com.drateto.trade.order;

import android.text.TextUtils;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;

class ProductQueryCallback implements ResponseHandler {

    final FuturesOrderFragment owner;

    ProductQueryCallback(FuturesOrderFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        owner.notifyDismiss();
        if (responsePacket.isSuccess()) {
            String value = ParserTelegram.parseFinanceText(responsePacket.payload);
            // An empty result keeps any earlier sessionTypes; a text such as "A,B" becomes two
            // entries.
            if (!TextUtils.isEmpty(value))
                owner.sessionTypes = value.split(",");
        } else {
            owner.showErrorMessage(responsePacket.topic);
        }
        owner.uiHandler.sendEmptyMessage(9);
    }

    @Override
    public void onClose() {
        owner.notifyDismiss();
        // onClose shows a fixed error text and still sends message 9.
        owner.showErrorMessage("查詢商品盤別逾時");
        owner.uiHandler.sendEmptyMessage(9);
    }
}
