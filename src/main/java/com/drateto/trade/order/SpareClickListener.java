package com.drateto.trade.order;

import android.view.View;

/**
 * Only forwards the click to the owner's onPriceUp.
 */
class SpareClickListener implements View.OnClickListener {
    final GoOrderFragment owner;

    SpareClickListener(GoOrderFragment ref) {
        owner = ref;
    }

    @Override
    public void onClick(View v) {
        owner.onAddClick();
    }
}
