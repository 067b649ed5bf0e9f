/*
 * Keeps a row's number text view as its tag so StockNumberAdapter can reuse it when the row is
 * recycled.
 */
package com.drateto.function;

import android.widget.TextView;

class StockNumberHolder
{
    final FinanceListEditFragment owner;
    TextView numberView;
    StockNumberHolder(FinanceListEditFragment fragment)
    {
        this.owner = fragment;
    }
}
