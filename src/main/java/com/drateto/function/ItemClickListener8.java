/*
 * Click handler for one row of the alarm list adapter. It first calls refreshContent on the
 * adapter host's host, then queries the stock at the row position captured when the listener was
 * built.
 */
package com.drateto.function;

import android.view.View;

class ItemClickListener8 implements View.OnClickListener {
    final StockAlarmListAdapter owner;
    final int position;

    ItemClickListener8(StockAlarmListAdapter stockAlarmListAdapter, int i) {
        this.owner = stockAlarmListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        owner.host.host.refreshContent();
        owner.queryStock(this.position);
    }
}
