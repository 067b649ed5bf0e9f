package com.drateto.trade.order;

import android.view.View;

/**
 * Only forwards the click to the owner's onPriceDown.
 */
class SpareClickListener2 implements View.OnClickListener {
    final GoOrderFragment owner;

    SpareClickListener2(GoOrderFragment ref) {
        owner = ref;
    }

    @Override
    public void onClick(View v) {
        owner.onDecClick();
    }
}
