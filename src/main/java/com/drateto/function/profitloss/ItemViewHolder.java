package com.drateto.function.profitloss;

import android.widget.TextView;

/**
 * Holds the text views of one list row together with the fragment that owns it.
 */
class ItemViewHolder {
    final BalanceSheetFragment owner;
    TextView priceView;
    TextView changeView;
    TextView ratioView;
    TextView volumeView;
    TextView titleView;
    TextView valueView;

    /**
     * 建構子
     *
     */
    ItemViewHolder(BalanceSheetFragment profitLossFragment) {
        this.owner = profitLossFragment;
    }
}
