/*
 * On click, loads the orcn_message_context string from the activity's resources and hands it to
 * the owner's showErrorMessage. The text is read on every click rather than cached.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.TradeStringIds;

/**
 * 點擊時顯示說明訊息。
 */
class ErrorMessageClickListener implements View.OnClickListener {

    final FuturesOrderFragment2 owner;

    ErrorMessageClickListener(FuturesOrderFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        String message = owner.activity.getResources().getString(TradeStringIds.orcn_message_context);
        owner.showErrorMessage(message);
    }
}
