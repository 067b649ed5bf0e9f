package com.drateto.function.profitloss;

import android.widget.TextView;

/**
 * Holds a summary row's four text views, its list position and the items index that row currently
 * displays.
 */
class DealerSummaryHolder {
    final SpDealerFragment owner;

    TextView dealerView;
    TextView buyView;
    TextView sellView;
    TextView netView;

    int position;
    int dataIndex;

    DealerSummaryHolder(SpDealerFragment owner) {
        this.owner = owner;
    }
}
