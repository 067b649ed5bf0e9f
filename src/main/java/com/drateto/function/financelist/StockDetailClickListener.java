/*
 * Handles a tap on a search result row. When the extras flag FromInvestAdd is set, rows of
 * category "ZZ" are refused with a toast. Otherwise the code is saved as recent and, if a static
 * itemListener is set, the item goes to it and the listener is cleared. With no listener set, the
 * page view is restored with a stock-detail event for this one item, its container is closed and
 * all popups are dismissed.
 */
package com.drateto.function.financelist;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.object.FunctionSettings;
import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.SubItemInfo;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActivityContainer;

import java.util.ArrayList;

class StockDetailClickListener implements View.OnClickListener {
    final SearchListManager adapter;
    final int position;

    StockDetailClickListener(SearchListManager adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.extras.getBoolean("FromInvestAdd") && ((SubItemInfo) adapter.getItem(this.position)).category != null && ((SubItemInfo) adapter.getItem(this.position)).category.equals("ZZ")) {
            ToastUtility.showMessage(adapter.activity, adapter.properties.getProperty("INVESTADD_NOT_NOT_SUPPORT"));
            return;
        }
        ConfigLoader.saveRecentCode(adapter.activity, ((SubItemInfo) adapter.getItem(this.position)).code);
        if (SearchListManager.itemListener != null) {
            STKItem stkItem = new STKItem();
            stkItem.code = ((SubItemInfo) adapter.getItem(this.position)).code;
            stkItem.name = ((SubItemInfo) adapter.getItem(this.position)).name;
            // The row's category becomes marketType when extras has no non-empty MarketType or
            // showMode is 3. In every other case the MarketType from extras overrides it.
            if (adapter.extras.getString("MarketType", "").equals("") || AppState.showMode == 3) {
                stkItem.marketType = ((SubItemInfo) adapter.getItem(this.position)).category;
            } else {
                stkItem.marketType = adapter.extras.getString("MarketType", "");
            }
            SearchListManager.itemListener.onItemEvent(stkItem, 0);
            // Clearing the static listener makes it one-shot: the next tap takes the stock-detail
            // path unless a listener is set again.
            SearchListManager.itemListener = null;
            return;
        }
        // The event bundle nests the arguments under "Config": a one-item ItemSet, position 0, and
        // the Back flag from FunctionSettings.
        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "StockDetail");
        Bundle arguments = new Bundle();
        ArrayList<STKItem> items = new ArrayList<STKItem>();
        STKItem stkItem2 = new STKItem();
        stkItem2.code = ((SubItemInfo) adapter.getItem(this.position)).code;
        stkItem2.name = ((SubItemInfo) adapter.getItem(this.position)).name;
        stkItem2.marketType = ((SubItemInfo) adapter.getItem(this.position)).category;
        items.add(stkItem2);
        arguments.putParcelableArrayList("ItemSet", items);
        arguments.putInt("ItemPosition", 0);
        arguments.putBoolean("Back", FunctionSettings.isBackFromPopupWindow);
        bundle.putBundle("Config", arguments);
        adapter.pageView.restoreState(bundle);
        ((ActivityContainer) adapter.pageView.getContentView()).close();
        PopupWindowHelper.dismissAll();
    }
}
