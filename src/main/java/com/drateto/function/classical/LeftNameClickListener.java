/*
 * Handles a tap on a row's name area, guarded by the host's clickEnabled latch. It asks
 * TradeRegistry.orderHandler to validate an order for the item at this group position on the
 * host's adapter for the current page.
 */
package com.drateto.function.classical;

import android.view.View;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;

class LeftNameClickListener implements View.OnClickListener {
    final int groupPosition;
    final StockListAdapter adapter;
    final STKItem item;

    LeftNameClickListener(final StockListAdapter adapter, int groupPosition, final STKItem item) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        //先確認狀態
        if (adapter.host.clickEnabled) {
            adapter.host.clickEnabled = false;

            final STKItem groupItem = (STKItem) adapter.host.itemAdapters.get(adapter.pageIndex).getGroup(groupPosition);
            //非錯誤狀態
            if (groupItem.category2 == null) {
                // The flag is restored only when validation returns false or the item has
                // category2. When validation succeeds it stays cleared, so further taps are
                // ignored until something else re-enables it.
                if (!TradeRegistry.orderHandler.validateOrder(groupItem, 0, "")) {
                    adapter.host.clickEnabled = true;
                }
            } else {
                adapter.host.clickEnabled = true;
            }
        }
    }
}
