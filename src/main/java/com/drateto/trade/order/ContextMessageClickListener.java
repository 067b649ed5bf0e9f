/*
 * When tapped, shows the orcn_message_context string through the page's error-message display.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.TradeStringIds;

class ContextMessageClickListener implements View.OnClickListener {
    final FoStopOrderPage owner;

    ContextMessageClickListener(FoStopOrderPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The text is read from resources on each click, so it follows the current configuration.
        String msg = this.owner.activity.getResources().getString(TradeStringIds.orcn_message_context);
        this.owner.showErrorMessage(msg);
    }
}
