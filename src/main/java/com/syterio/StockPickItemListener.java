/*
 * Applies the stock chosen in the back-list menu and closes the menu. items is the filtered list
 * the menu titles were built from, so a tapped position maps to the matching entry.
 */
package com.syterio;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.variable.object.trade.MyStockParams;

import java.util.List;

class StockPickItemListener implements AdapterView.OnItemClickListener {

    final BackStockListPage stockPage;
    final List items;

    StockPickItemListener(BackStockListPage stockPage, List items) {
        this.stockPage = stockPage;
        this.items = items;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        stockPage.setParams((MyStockParams) items.get(position));
        stockPage.dialog.dismiss();
    }
}
