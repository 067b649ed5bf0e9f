/*
 * Opens the stock popup for the search result at the position captured when the row was bound. The
 * popup gets the search view's activity, quote source and arguments, and false is passed as the
 * last argument.
 */
package com.drateto.function.financelist;

import android.view.View;

import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.STKItem;

class AddItemClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;

    final int position;

    AddItemClickListener(SearchResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PopupWindowHelper.showStockPopup(adapter.searchView.activity, adapter.searchView.quoteSource, adapter.searchView.arguments, (STKItem) adapter.getItem(position), false);
    }
}
