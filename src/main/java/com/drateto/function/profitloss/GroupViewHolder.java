/*
 * Holds the title view of one group row so a recycled row skips repeated view lookups.
 */
package com.drateto.function.profitloss;

import android.widget.TextView;

class GroupViewHolder
{
    final TreasuryStockFragment fragment;
    TextView titleView;

    GroupViewHolder(TreasuryStockFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    
}
