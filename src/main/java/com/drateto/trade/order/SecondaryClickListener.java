package com.drateto.trade.order;

import android.view.View;

/**
 * Only forwards the click to the owner's onPriceDown.
 */
class SecondaryClickListener implements View.OnClickListener {
    final GoOrderFragment owner;

    SecondaryClickListener(GoOrderFragment ref) {
        owner = ref;
    }

    @Override
    public void onClick(View v) {
        owner.onPriceDown();
    }
}
