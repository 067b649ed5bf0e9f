/*
 * Click handler for one stock alarm row: calls refreshContent on the adapter's host's host, then
 * queries the stock at the index captured at construction.
 */
package com.drateto.function;

import android.view.View;

class ItemClickListener7 implements View.OnClickListener {

    final StockAlarmListAdapter owner;
    final int index;

    ItemClickListener7(StockAlarmListAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        owner.host.host.refreshContent();
        owner.queryStock(index);
    }
}
