/*
 * Click listener on the warrant info dialog that passes its stock item and deal to the shared
 * order handler's validateOrderWithFlag with flag 3 and false, then dismisses the dialog; the
 * confirm listener differs only in using flag 2.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.widget.WarrantInfoDialog;

class OrderCancelClickListener implements View.OnClickListener {
    final StockItemMessageHandler2 handler;
    final STKItem item;
    final WarrantInfoDialog dialog;

    OrderCancelClickListener(StockItemMessageHandler2 handler, STKItem item, WarrantInfoDialog dialog) {
        this.handler = handler;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TradeRegistry.orderHandler.validateOrderWithFlag(item, 3, item.deal, false);
        dialog.dismiss();
    }
}
