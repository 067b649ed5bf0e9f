/*
 * Reacts to finished edits only; the before and during callbacks are empty.
 */
package com.drateto.trade.order;

import android.text.Editable;
import android.text.TextWatcher;

class OrderTextWatcher implements TextWatcher {
    final OrderFragment orderPage;

    OrderTextWatcher(OrderFragment orderPage) {
        this.orderPage = orderPage;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Message 3 is skipped while pendingArgs holds a value at index 3, which needs pendingArgs
        // to have at least four entries; updateMarketSection runs after every edit regardless.
        if (orderPage.pendingArgs == null || orderPage.pendingArgs[3] == null) {
            orderPage.uiHandler.sendEmptyMessage(3);
        }

        orderPage.updateMarketSection();
    }
}
