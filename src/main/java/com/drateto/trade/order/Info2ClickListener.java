package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.TradeStringIds;

/**
 * Same behaviour as ContextMessageClickListener: shows the orcn_message_context string resource as
 * an error message.
 */
class Info2ClickListener implements View.OnClickListener {
    final FoStopOrderPage owner;

    Info2ClickListener(FoStopOrderPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String msg = this.owner.activity.getResources().getString(TradeStringIds.orcn_message_context);
        this.owner.showErrorMessage(msg);
    }
}
