/*
 * Works like the buy listener used by NewsDetailMessageCallback: a tap passes the item, flag 3 and
 * the item's deal value to the shared order handler, then closes the dialog.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.widget.WarrantInfoDialog;

class ConfirmSellClickListener implements View.OnClickListener {
    final STKItem item;
    final WarrantInfoDialog warrantInfoDialog;
    final NewsDetailMessageCallback messageCallback;

    ConfirmSellClickListener(NewsDetailMessageCallback messageCallback, STKItem item, WarrantInfoDialog warrantInfoDialog) {
        this.messageCallback = messageCallback;
        this.item = item;
        this.warrantInfoDialog = warrantInfoDialog;
    }

    @Override
    public void onClick(View v) {
        // This differs from the buy path only in the flag, so both dialog buttons share one
        // validation routine in the order handler.
        TradeRegistry.orderHandler.validateOrderWithFlag(this.item, 3, this.item.deal, false);
        this.warrantInfoDialog.dismiss();
    }
}
