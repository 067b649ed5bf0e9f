/*
 * Holds the views of one delete-list row, stored as the row's tag so StockDeleteAdapter can reuse
 * it.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.RelativeLayout;

class StockDeleteHolder
{
    final FinanceListEditFragment owner;
    ImageView deleteIcon;
    RelativeLayout layout;
    StockDeleteHolder(FinanceListEditFragment fragment)
    {
        this.owner = fragment;
    }
}
