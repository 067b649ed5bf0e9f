package com.drateto.trade.order;

import android.view.View;

/**
 * Clears the option order form, keeping the buy/sell choice.
 */
class OrderClickListener implements View.OnClickListener {

    final OptionOrderFragment owner;

    OrderClickListener(OptionOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.afterConfirm(false);
    }
}
