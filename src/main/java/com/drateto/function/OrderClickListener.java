/*
 * Click handler that takes the code of the currently selected stock item and passes it, with the
 * fixed argument 1, to the trade registry's host callbacks to show a message dialog.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;

class OrderClickListener implements View.OnClickListener {

    final StockDetailFragment3 page;

    OrderClickListener(StockDetailFragment3 page) {

        this.page = page;
    }

    @Override
    public void onClick(View v) {

        STKItem item = page.stockItems.get(page.currentIndex);
        String stock = item.code;

        TradeRegistry.hostCallbacks.showMessageDialog(page.activity, 1, stock);

    }
}
