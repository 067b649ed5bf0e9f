package com.drateto.function;

import android.view.View;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.widget.WarrantInfoDialog;

/**
 * 賣出確認按鈕點擊
 */
class SellConfirmClickListener implements View.OnClickListener {

    final STKItem stockItem;
    final WarrantInfoDialog dialog;
    final NewsMessageHandler2 handler;

    SellConfirmClickListener(NewsMessageHandler2 handler, STKItem item, WarrantInfoDialog dialog) {
        this.handler = handler;
        this.stockItem = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TradeRegistry.orderHandler.validateOrderWithFlag(stockItem, 3, stockItem.deal, false);
        dialog.dismiss();
    }
}
