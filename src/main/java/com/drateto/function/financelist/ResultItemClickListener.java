package com.drateto.function.financelist;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.object.AppState;
import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.ActivityContainer;

import java.util.ArrayList;

/**
 * Handles a tap on a search result row. The item's code is first saved as a recent entry. If the
 * search view holds an item listener, the item goes to it with event 3 and the listener is
 * cleared. Otherwise the static base listener is told, a StockDetail event goes to the quote
 * source, its container closes and every popup is dismissed.
 */
class ResultItemClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    final int position;

    ResultItemClickListener(SearchResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ConfigLoader.saveRecentCode(adapter.searchView.activity, (((STKItem) adapter.getItem(position)).code));
        if (adapter.searchView.itemListener != null) {
            STKItem item = (STKItem) adapter.getItem(position);
            adapter.searchView.itemListener.onItemEvent(item, 3);
            // Clearing the listener makes it fire only once; the next tap takes the StockDetail
            // path.
            adapter.searchView.itemListener = null;
        } else {
            if (CommonSearchView.baseListener != null) {
                CommonSearchView.baseListener.onStockSelected(adapter.getItems().get(position));
            }
            Bundle stockDetailEvent = new Bundle();
            stockDetailEvent.putString("FunctionType", "EventManager");
            stockDetailEvent.putString("FunctionEvent", "StockDetail");
            Bundle eventConfig = new Bundle();
            // The detail event carries a one-item set, so ItemPosition is 0 rather than the row
            // position.
            ArrayList<STKItem> itemSet = new ArrayList<>();
            itemSet.add((STKItem) adapter.getItem(position));
            eventConfig.putParcelableArrayList("ItemSet", itemSet);
            eventConfig.putInt("ItemPosition", 0);
            // Back carries the shared app-state flag that records a return from a popup window.
            eventConfig.putBoolean("Back", AppState.isBackFromPopupWindow);
            stockDetailEvent.putBundle("Config", eventConfig);
            adapter.searchView.quoteSource.restoreState(stockDetailEvent);
            ((ActivityContainer) adapter.searchView.quoteSource.getContentView()).close();
            PopupWindowHelper.dismissAll();
        }
    }
}
