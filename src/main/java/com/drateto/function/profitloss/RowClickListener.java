/*
 * Click listener that ExchangeTableAdapter attaches to each row; onClick fetches the RowHolder
 * stored as the row's tag.
 */
package com.drateto.function.profitloss;

import android.view.View;

class RowClickListener implements View.OnClickListener {
    final ExchangeTableAdapter adapter;
    
    RowClickListener(ExchangeTableAdapter adapter) { this.adapter = adapter; }
    
    @Override
    public void onClick(final View v) {
        final RowHolder holder = (RowHolder)v.getTag();
    }
}
