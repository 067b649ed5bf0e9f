/*
 * Opens the stock detail view when a list row is tapped, using the host's clickEnabled flag as a
 * one-shot latch. The flag is cleared on entry and set back on each path that does not hand off:
 * an item with category2, or a scroller still moving. On the hand-off path it builds a Bundle that
 * names the StockDetail event, carries the item list and tapped position under Config, and passes
 * it to the host's host via restoreState, leaving the flag false.
 */
package com.drateto.function.classical;

import android.os.Bundle;
import android.view.View;

import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

class GroupClickListener implements View.OnClickListener {
    final StockListAdapter adapter;
    final int groupPosition;

    GroupClickListener(StockListAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v) {
        if (adapter.host.clickEnabled) {
            adapter.host.clickEnabled = false;

            // The item comes from the host's adapter for this page index, so a row on another page
            // reads its own page's data.
            final STKItem item = (STKItem) adapter.host.itemAdapters.get(adapter.pageIndex).getGroup(groupPosition);
            if (item.category2 == null) {
                if (adapter.host.scroller.isFinished()) {
                    //將資訊壓進去 bundle
                    Bundle bundle = new Bundle();
                    bundle.putString("FunctionType", "EventManager");
                    bundle.putString("FunctionEvent", "StockDetail");
                    Bundle config = new Bundle();

                    //自選股
                    if (adapter.host.config.getBoolean("Custom", false) && adapter.host.myStocks == null) {
                        // In custom mode with myStocks null, the list is rebuilt in stockCodes
                        // order from customItemData. That is the same order getGroup uses, so
                        // ItemPosition points at the tapped stock.
                        ArrayList<STKItem> items = new ArrayList<STKItem>();
                        for (String code : adapter.host.stockCodes) {
                            items.add((STKItem) adapter.host.customItemData.getParcelable(code));
                        }
                        config.putParcelableArrayList("ItemSet", items);
                        config.putBoolean("Custom", true);
                    } else {
                        config.putParcelableArrayList("ItemSet", adapter.host.stockItems);
                    }
                    // ItemPosition is the row's group position, e.g. tapping the third row sends
                    // 2.
                    config.putInt("ItemPosition", groupPosition);
                    bundle.putBundle("Config", config);
                    adapter.host.host.restoreState(bundle);
                } else {
                    adapter.host.clickEnabled = true;
                }
            } else {
                adapter.host.clickEnabled = true;
            }
        }
    }
}
