/*
 * Selecting a stock row switches currentIndex to that row, lets the owner reload, and closes the
 * function popup.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

class MenuIndexClickListener implements AdapterView.OnItemClickListener {

    final StockDetailFragment3 owner;

    MenuIndexClickListener(StockDetailFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 確認是否要重刷
        if (owner.currentIndex != position) {
            // Set before onStockChanged so that it sees the new index; tapping the current stock
            // leaves the popup open.
            owner.currentIndex = position;
            owner.onStockChanged();
            owner.functionPopup.dismiss();
        }
    }
}
