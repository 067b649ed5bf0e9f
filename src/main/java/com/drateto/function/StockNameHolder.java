/*
 * Keeps a row's text view as its tag so StockNameAdapter can reuse it on recycled rows.
 */
package com.drateto.function;

import android.widget.TextView;

class StockNameHolder
{
    final FinanceListEditFragment owner;
    TextView nameView;
    StockNameHolder(FinanceListEditFragment fragment)
    {
        this.owner = fragment;
    }
}
