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
        FuturesOrderFragment fragment = this.owner;
        fragment.notifyDismiss();
        if (responsePacket.isSuccess()) {
            String value = ParserTelegram.parseFinanceText(responsePacket.payload);
            if (!TextUtils.isEmpty(value))
                fragment.sessionTypes = value.split(",");
        } else {
            fragment.showErrorMessage(responsePacket.topic);
        }
        fragment.uiHandler.sendEmptyMessage(9);
    }

    @Override
    public void onClose() {
        FuturesOrderFragment fragment = this.owner;
        fragment.notifyDismiss();
        fragment.showErrorMessage("查詢商品盤別逾時");
        fragment.uiHandler.sendEmptyMessage(9);
    }
}
