/*
 * Confirms an order from the warrant info dialog: a tap hands the item and its deal value to the
 * shared order handler with flag 2, then dismisses the dialog.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.widget.WarrantInfoDialog;

class ConfirmBuyClickListener implements View.OnClickListener {
    final STKItem item;
    final WarrantInfoDialog warrantInfoDialog;
    final NewsDetailMessageCallback messageCallback;

    ConfirmBuyClickListener(NewsDetailMessageCallback messageCallback, STKItem item, WarrantInfoDialog warrantInfoDialog) {
        this.messageCallback = messageCallback;
        this.item = item;
        this.warrantInfoDialog = warrantInfoDialog;
    }

    @Override
    public void onClick(View v) {
        // The order handler is called before dismiss, so the dialog stays on screen until that
        // call returns.
        TradeRegistry.orderHandler.validateOrderWithFlag(this.item, 2, this.item.deal, false);
        this.warrantInfoDialog.dismiss();
    }
}
