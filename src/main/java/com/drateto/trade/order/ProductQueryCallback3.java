/*
 * Network callback for a product query. It stores the returned comma-separated codes on the
 * fragment and reports failures and timeouts by toast. Every path first dismisses the progress
 * notice and ends by sending message 10 to the refresh handler.
 */
package com.drateto.trade.order;

import android.text.TextUtils;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;

class ProductQueryCallback3 implements ResponseHandler {
    final StopOrderFragment owner;

    ProductQueryCallback3(StopOrderFragment fragment) {
        this.owner = fragment;
    }

    public void onMessage(ResponsePacket responsePacket) {
        this.owner.notifyDismiss();
        if (responsePacket.isSuccess()) {
            String parseBvData = ParserTelegram.parseFinanceText(responsePacket.payload);
            // A null or empty parse result leaves productCodes unchanged.
            if (!TextUtils.isEmpty(parseBvData)) {
                this.owner.productCodes = parseBvData.split(",");
            }
        } else {
            // On failure the packet's topic field is shown as the toast text.
            this.owner.showToast(responsePacket.topic);
        }
        this.owner.refreshHandler.sendEmptyMessage(10);
    }

    public void onClose() {
        this.owner.notifyDismiss();
        // A closed request is reported with a fixed timeout message and then continues to message
        // 10, the same as a completed request.
        this.owner.showToast("查詢商品盤別逾時");
        this.owner.refreshHandler.sendEmptyMessage(10);
    }
}
