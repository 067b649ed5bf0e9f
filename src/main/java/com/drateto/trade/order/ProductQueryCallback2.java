/*
 * Handles the product-names query reply. On success, non-empty text split on commas becomes
 * productNames. On failure, the packet topic is shown as a toast. The reply and a timeout both
 * dismiss the indicator and send message 9 to the UI handler, so the handler is notified whatever
 * the outcome.
 */
package com.drateto.trade.order;

import android.text.TextUtils;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;

class ProductQueryCallback2 implements ResponseHandler {

    final FuturesOrderFragment3 screen;

    ProductQueryCallback2(FuturesOrderFragment3 screen) {
        this.screen = screen;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        screen.notifyDismiss();
        if (packet.isSuccess()) {
            String names = ParserTelegram.parseFinanceText(packet.payload);
            // Null or empty text leaves the previous productNames unchanged.
            if (!TextUtils.isEmpty(names)) {
                screen.productNames = names.split(",");
            }
        } else {
            screen.showToast(packet.topic);

        }
        screen.uiHandler.sendEmptyMessage(9);
    }

    @Override
    public void onClose() {
        screen.notifyDismiss();
        screen.showToast("查詢商品盤別逾時");
        screen.uiHandler.sendEmptyMessage(9);
    }

}
