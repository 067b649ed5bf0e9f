package com.drateto.function;

import android.view.View;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.widget.WarrantInfoDialog;

/**
 * 買進確認按鈕點擊
 */
class BuyConfirmClickListener implements View.OnClickListener {

    final STKItem stockItem;
    final WarrantInfoDialog dialog;
    final NewsMessageHandler2 handler;

    BuyConfirmClickListener(NewsMessageHandler2 handler, STKItem item, WarrantInfoDialog dialog) {
        this.handler = handler;
        this.stockItem = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TradeRegistry.orderHandler.validateOrderWithFlag(stockItem, 2, stockItem.deal, false);
        dialog.dismiss();
    }
}
