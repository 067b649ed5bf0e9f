/*
 * Click handler for the tips image: it asks the host callbacks to show message dialog type 1 for
 * the code of the currently selected stock.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.object.trade.TradeRegistry;

class InfoClickListener2 implements View.OnClickListener {

    private final StockDetailFrame2 outer;

    InfoClickListener2(StockDetailFrame2 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        String code = outer.items.get(outer.index).code;
        TradeRegistry.hostCallbacks.showMessageDialog(outer.activity, 1, code);
    }
}
