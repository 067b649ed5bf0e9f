/*
 * Dialog button that sends a stock query for the stored code through PublishTelegram, with type
 * "S" and a StockDetailTelegramCallback that receives the reply. The dialog closes at once,
 * without waiting for the reply.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.widget.WarrantFeatureDialog;

class PublishQueryClickListener implements View.OnClickListener {
    final String code;
    final NewOrderFrame frame;
    final WarrantFeatureDialog dialog;

    PublishQueryClickListener(NewOrderFrame newOrderFrame, String code, WarrantFeatureDialog warrantFeatureDialog) {
        this.frame = newOrderFrame;
        this.code = code;
        this.dialog = warrantFeatureDialog;
    }

    @Override
    public void onClick(View v) {
        // The callback holds this listener, which is how it reaches the frame's page view,
        // messages and progress helper.
        int result = PublishTelegram.getInstance().query("S",
                TelegramRequestBuilder.getInstance().buildStockQuery(this.code), new StockDetailTelegramCallback(this));
        // A negative result dismisses the progress here. Otherwise StockDetailTelegramCallback
        // dismisses it when a reply or a close arrives.
        if (result < 0) {
            this.frame.accountManager.loginHelper.dismissProgress();
        }
        this.dialog.dismiss();
    }
}
