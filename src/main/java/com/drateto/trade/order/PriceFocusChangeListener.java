/*
 * Validates the price text when the price field loses focus, so edits are checked on leaving it.
 * This is skipped while the panel is closing.
 */
package com.drateto.trade.order;

import android.view.View;

class PriceFocusChangeListener implements View.OnFocusChangeListener
{
    final OrderFragment2 panel;

    PriceFocusChangeListener(OrderFragment2 panel) {
        this.panel = panel;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (!this.panel.isClosing() && !hasFocus) {
            this.panel.validatePrice(this.panel.priceInput.getText());
        }

    }
}
