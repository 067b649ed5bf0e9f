/*
 * Validates the price text each time the keyboard's editor action fires, unless the panel is
 * closing. Returning false leaves the action to default handling.
 */
package com.drateto.trade.order;

import android.view.KeyEvent;
import android.widget.TextView;

class PriceEditorActionListener2 implements TextView.OnEditorActionListener
{
    final OrderFragment2 panel;

    PriceEditorActionListener2(OrderFragment2 panel) {
        this.panel = panel;
    }

    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (!this.panel.isClosing()) {
            this.panel.validatePrice(this.panel.priceInput.getText());
        }

        return false;
    }
}
