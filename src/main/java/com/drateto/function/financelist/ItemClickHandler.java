/*
 * Opens the stock popup for the tapped search row. It builds a new STKItem from the row's
 * SubItemInfo code and name, uses the row's category as marketType, and passes the adapter's page
 * view and extras with false as the last argument.
 */
package com.drateto.function.financelist;

import android.view.View;

import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.SubItemInfo;

class ItemClickHandler implements View.OnClickListener {
    final SearchListManager adapter;
    final int position;

    ItemClickHandler(SearchListManager adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        STKItem item = new STKItem();
        item.code = ((SubItemInfo) adapter.getItem(position)).code;
        item.name = ((SubItemInfo) adapter.getItem(position)).name;
        item.marketType = ((SubItemInfo) adapter.getItem(position)).category;
        PopupWindowHelper.showStockPopup(adapter.activity, adapter.pageView, adapter.extras, item, false);
    }
}
