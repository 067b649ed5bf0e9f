/*
 * Click listener on the warrant info dialog that passes its stock item and deal to the shared
 * order handler's validateOrderWithFlag with flag 2 and false, then dismisses the dialog; the
 * cancel listener differs only in using flag 3.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.widget.WarrantInfoDialog;

class OrderConfirmClickListener implements View.OnClickListener {
    final StockItemMessageHandler2 handler;
    final STKItem item;
    final WarrantInfoDialog dialog;

    OrderConfirmClickListener(StockItemMessageHandler2 handler, STKItem item, WarrantInfoDialog dialog) {
        this.handler = handler;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TradeRegistry.orderHandler.validateOrderWithFlag(item, 2, item.deal, false);
        dialog.dismiss();
    }
}
