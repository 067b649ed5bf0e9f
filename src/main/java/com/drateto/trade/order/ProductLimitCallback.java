/*
 * Handles a reply whose comma-separated text replaces the fragment's extraRules; on failure or
 * close an error is shown instead, and every path posts message 10 to uiHandler.
 */
package com.drateto.trade.order;

import android.text.TextUtils;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;

class ProductLimitCallback implements ResponseHandler {
    final OptionOrderFragment3 owner;

    ProductLimitCallback(OptionOrderFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        // The dismiss comes first so it happens whatever the result.
        owner.notifyDismiss();

        if (packet.isSuccess()) {
            String temp = ParserTelegram.parseFinanceText(packet.payload);

            // An empty reply leaves the previous extraRules in place.
            if (!TextUtils.isEmpty(temp))
                 owner.extraRules = temp.split(",");
        } else {
            // The packet topic is shown as the error text.
            owner.showErrorMessage(packet.topic);
        }

        owner.uiHandler.sendEmptyMessage(10);
    }

    @Override
    public void onClose() {
        owner.notifyDismiss();
        owner.showErrorMessage("查詢商品盤別逾時");
        owner.uiHandler.sendEmptyMessage(10);
    }
}
