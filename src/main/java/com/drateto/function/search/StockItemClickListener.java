/*
 * Handles a tap on a stock row in StockListView. The item's code is always saved as a recent code
 * first. The item then goes either to a registered one-shot listener or to the stock detail
 * function, and all popups close in both cases.
 */
package com.drateto.function.search;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.function.object.AppState;
import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.ActivityContainer;

import java.util.ArrayList;

class StockItemClickListener implements AdapterView.OnItemClickListener {

    final StockListView stockListView;

    StockItemClickListener(StockListView stockListView) {
        this.stockListView = stockListView;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ConfigLoader.saveRecentCode(stockListView.activity, ((STKItem) stockListView.stockAdapter.getItem(position)).code);

        if (StockListView.itemListener != null) {
            STKItem item = (STKItem) stockListView.stockAdapter.getItem(position);
            StockListView.itemListener.onItemEvent(item, 2);
            // Clearing the static listener makes it fire once, so later taps open the detail page
            // unless setListener is called again.
            StockListView.itemListener = null;

            PopupWindowHelper.dismissAll();

        } else {
            Bundle mybundle = new Bundle();
            mybundle.putString("FunctionType", "EventManager");
            mybundle.putString("FunctionEvent", "StockDetail");

            Bundle config = new Bundle();

            ArrayList<STKItem> items = new ArrayList<STKItem>();
            items.add((STKItem) stockListView.stockAdapter.getItem(position));
            // The detail function receives a one-item list, so ItemPosition is 0 for the tapped
            // stock whatever its row position was.
            config.putParcelableArrayList("ItemSet", items);
            config.putInt("ItemPosition", 0);
            // Back carries the app-wide popup flag as it stands at tap time.
            config.putBoolean("Back", AppState.isBackFromPopupWindow);
            mybundle.putBundle("Config", config);
            stockListView.account.restoreState(mybundle);
            ((ActivityContainer) stockListView.account.getContentView()).close();

            PopupWindowHelper.dismissAll();
        }
    }
}
