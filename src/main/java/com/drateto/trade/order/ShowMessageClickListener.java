/*
 * Click handler that loads the orcn_message_context string from the activity resources and shows
 * it through the fragment's showMessage.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.TradeStrings;

class ShowMessageClickListener implements View.OnClickListener {

    final FuturesOrderFragment fragment;

    ShowMessageClickListener(FuturesOrderFragment futures_order_fragment) {
        this.fragment = futures_order_fragment;
    }

    @Override
    public void onClick(View v) {
        String msg = fragment.activity.getResources().getString(TradeStrings.orcn_message_context);
        fragment.showMessage(msg);
    }
}
