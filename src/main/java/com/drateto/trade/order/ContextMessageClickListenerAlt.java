package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.TradeStringIds;

/**
 * Same behaviour as ContextMessageClickListener: shows the orcn_message_context string resource as
 * an error message.
 */
class ContextMessageClickListenerAlt implements View.OnClickListener {
    final FoStopOrderPage owner;

    ContextMessageClickListenerAlt(FoStopOrderPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String msg = this.owner.activity.getResources().getString(TradeStringIds.orcn_message_context);
        this.owner.showErrorMessage(msg);
    }
}
