/*
 * Click handler that opens the stock popup for the item at the page's current index, reading the
 * activity, host, config and index at click time.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.PopupWindowHelper;

class ActionClickListener implements View.OnClickListener {

    final StockDetailFragment3 page;

    ActionClickListener(StockDetailFragment3 page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        PopupWindowHelper.showStockPopup(
                page.activity, page.host, page.config, page.stockItems.get(page.currentIndex), false);
    }

}
