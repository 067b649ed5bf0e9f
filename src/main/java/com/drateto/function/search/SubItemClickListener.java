/*
 * Forwards a tap on a sub-category row to the static StockListView.subCallback, passing the view's
 * parallel name and code arrays with the tapped position as the selected index.
 */
package com.drateto.function.search;

import android.view.View;
import android.widget.AdapterView;

class SubItemClickListener implements AdapterView.OnItemClickListener {

    final StockListView stockListView;

    SubItemClickListener(StockListView stockListView) {
        this.stockListView = stockListView;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        StockListView.subCallback.onSelected(stockListView.subNames, stockListView.subCodes, position);
    }
}
