/*
 * Click handler for a row's second-leg sell button: like BuyRow2ClickListener, it creates
 * backMonthInfo when absent, fills it from the row given by the button id, and calls
 * syncSellSelection.
 */
package com.drateto.trade.order;

import android.view.View;

class SellRow2ClickListener implements View.OnClickListener {

    final DateListAdapter adapter;

    SellRow2ClickListener(DateListAdapter dateListAdapter) {
        adapter = dateListAdapter;
    }

    @Override
    public void onClick(View v) {
        int index = v.getId();
        // No clearSelected call here, so first-leg highlights stay as they are.
        v.setSelected(true);
        if (adapter.owner.backMonthInfo == null) {
            adapter.owner.backMonthInfo = new OrderInfo(adapter.owner);
        }
        FuturesOrderFragment futuresOrderFragment = adapter.owner;
        futuresOrderFragment.setMonthInfo(futuresOrderFragment.backMonthInfo, v.getId(), adapter.dates.get(v.getId()).code, adapter.dates.get(v.getId()).label, "");
        adapter.syncSellSelection(index, "");
    }
}
