/*
 * Handles the reply to the product session query. Success, error and timeout all end by sending
 * message 10 to uiHandler.
 */
package com.drateto.trade.order;

import android.text.TextUtils;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;

class QueryCallback implements ResponseHandler {
    final OptionOrderFragment4 owner;

    QueryCallback(final OptionOrderFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClose() {
        owner.notifyDismiss();
        owner.showToast("查詢商品盤別逾時");
        owner.uiHandler.sendEmptyMessage(10);
    }

    @Override
    public void onMessage(final ResponsePacket responsePacket) {
        owner.notifyDismiss();
        if (responsePacket.isSuccess()) {
            final String financeText = ParserTelegram
                    .parseFinanceText(responsePacket.payload);
            // An empty finance text leaves monthCodes unchanged. Otherwise the text is split on
            // commas, so "A,B" gives two codes.
            if (!TextUtils.isEmpty(financeText)) {
                owner.monthCodes = financeText.split(",");
            }
        } else {
            // On failure, the packet's topic is shown as the toast text.
            owner.showToast(responsePacket.topic);
        }
        owner.uiHandler.sendEmptyMessage(10);
    }
}
