/*
 * Caches the four text views of one profit-loss row; row views carry it as their tag.
 */
package com.drateto.function.profitloss;

import android.widget.TextView;

class ItemViewHolder2 {
    final ProfitLossFragment host;
    TextView item3View;
    TextView titleView;
    TextView item1View;
    TextView item2View;

    ItemViewHolder2(ProfitLossFragment host) {
        this.host = host;
    }
}
