/*
 * Holds the four TextViews of an inflated table row, so ExchangeTableAdapter can rebind recycled
 * rows without new findViewById lookups.
 */
package com.drateto.function.profitloss;

import android.widget.TextView;

class RowHolder {
    TextView titleView;
    TextView q1View;
    TextView q2View;
    TextView q3View;
    final StockDistributionFragment owner;
    
    RowHolder(StockDistributionFragment owner) { this.owner = owner; }
}
