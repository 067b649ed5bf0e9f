package com.drateto.trade.order;

import android.text.TextUtils;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;

/**
 * 讀取盤別的callback
 */
class SessionCheckCallback implements ResponseHandler {

    final FuturesOrderFragment2 page;

    SessionCheckCallback(FuturesOrderFragment2 orderFragment2) {
        page = orderFragment2;
    }

    @Override
    public void onMessage(ResponsePacket telegram) {
        page.notifyDismiss();

        // 判斷回應是否成功
        if (telegram.isSuccess()) {
            String strResult = ParserTelegram
                    .parseFinanceText(telegram.payload);

            if (!TextUtils.isEmpty(strResult)) {
                page.financeFields = strResult.split(",");
            }
        } // status有問題
        else {

            page.showToast(telegram.topic);
        }

        page.handler.sendEmptyMessage(9);
    }

    @Override
    public void onClose() {
        page.notifyDismiss();
        page.showToast("\u67e5\u8a62\u5546\u54c1\u76e4\u5225\u903e\u6642");
        page.handler.sendEmptyMessage(9);

    }
}
