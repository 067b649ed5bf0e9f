/*
 * Click handler for a row's first-leg buy button: it fills frontMonthInfo from the clicked row,
 * then calls syncBuySelection to lock the other buttons for a spread.
 */
package com.drateto.trade.order;

import android.view.View;

class BuyRowClickListener implements View.OnClickListener {

    final DateListAdapter adapter;

    BuyRowClickListener(DateListAdapter dateListAdapter) {
        adapter = dateListAdapter;
    }

    @Override
    public void onClick(View v) {
        int index = v.getId();
        // Outside spread mode only one first-leg button may look selected, so every buy and sell
        // highlight is cleared first.
        if (!adapter.owner.isSpread) {
            adapter.clearSelected();
        }
        v.setSelected(true);
        if (adapter.owner.frontMonthInfo == null) {
            adapter.owner.frontMonthInfo = new OrderInfo(adapter.owner);
        }
        adapter.owner.setMonthInfo(adapter.owner.frontMonthInfo, index, adapter.dates.get(index).code, adapter.dates.get(index).label, "");
        adapter.syncBuySelection(index, "");
    }
}
