/*
 * Holds the six TextViews of one list row along with its fragment; ListRowClickListener reads it
 * back from a row view's tag.
 */
package com.drateto.function.profitloss;

import android.widget.TextView;

class ItemViewHolder {
    final BalanceSheetFragment owner;
    TextView item1View;
    TextView subtitleView;
    TextView item3View;
    TextView item2View;
    TextView titleView;
    TextView markerView;

    /**
     * 建構子
     *
     */
    ItemViewHolder(BalanceSheetFragment profitLossFragment) {
        this.owner = profitLossFragment;
    }
}
