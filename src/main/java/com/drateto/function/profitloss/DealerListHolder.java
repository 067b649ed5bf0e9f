/*
 * Caches one row's four text views, together with its list position and the item-array index it
 * currently shows.
 */
package com.drateto.function.profitloss;

import android.widget.TextView;

class DealerListHolder {
    final DealerBuySellFragment owner;

    TextView dealerView;
    TextView buyView;
    TextView sellView;
    TextView netView;

    int position;
    int dataIndex;

    DealerListHolder(DealerBuySellFragment owner) {
        this.owner = owner;
    }
}
