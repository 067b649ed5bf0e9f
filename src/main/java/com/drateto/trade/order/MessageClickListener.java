/*
 * On click, reads the message text from the activity's resources and shows it through the screen's
 * error-message display.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.TradeStringIds;

class MessageClickListener implements View.OnClickListener {
    final FuturesOrderFragment3 screen;

    MessageClickListener(FuturesOrderFragment3 screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        String message = this.screen.activity.getResources().getString(TradeStringIds.orcn_message_context);
        this.screen.showErrorMessage(message);
    }
}
