/*
 * Holds the two text views of one child row, key and value, so a recycled row skips repeated view
 * lookups.
 */
package com.drateto.function.profitloss;

import android.widget.TextView;

class ChildViewHolder
{
    final TreasuryStockFragment fragment;
    TextView titleView ;
    TextView valueView ;
    
    ChildViewHolder(TreasuryStockFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
}
