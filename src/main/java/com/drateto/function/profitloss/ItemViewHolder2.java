package com.drateto.function.profitloss;

import android.widget.TextView;

/**
 * Stored as a row view's tag and read back on click; it caches that row's four text views.
 */
class ItemViewHolder2 {
    final ProfitLossFragment host;
    TextView volumeView;
    TextView titleView;
    TextView valueView;
    TextView rateView;

    ItemViewHolder2(ProfitLossFragment host) {
        this.host = host;
    }
}
