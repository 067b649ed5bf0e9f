/*
 * On each tap, reads the code of the stock now at frame.index and passes it, with the value 1, to
 * the trade host callbacks' message dialog.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.object.trade.TradeRegistry;

class TradeButtonClickListener implements View.OnClickListener {
    final StockDetailDoubleFrame frame;

    TradeButtonClickListener(StockDetailDoubleFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onClick(View view) {
        String stockCode = frame.items.get(frame.index).code;
        TradeRegistry.hostCallbacks.showMessageDialog(frame.activity, 1, stockCode);
    }
}
