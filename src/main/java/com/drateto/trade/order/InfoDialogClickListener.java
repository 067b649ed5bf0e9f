package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.TradeStrings;

class InfoDialogClickListener implements View.OnClickListener {
    final OptionOrderFragment5 owner;
    InfoDialogClickListener(OptionOrderFragment5 owner) { this.owner = owner; }

    /**
     * The orcn_message_context text goes through the error-message path.
     */
    @Override
    public void onClick(View v) {
        String message = owner.activity.getResources().getString(TradeStrings.orcn_message_context);
        owner.showErrorMessage(message);
    }
}
