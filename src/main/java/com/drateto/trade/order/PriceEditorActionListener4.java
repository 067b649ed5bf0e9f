/*
 * Passes the price field's text to the owner's validatePrice on any editor action unless the
 * fragment is closing. Returning false leaves the action unconsumed, so the default IME handling
 * still runs.
 */
package com.drateto.trade.order;

import android.view.KeyEvent;
import android.widget.TextView;

class PriceEditorActionListener4 implements TextView.OnEditorActionListener {
    final OptionOrderFragment6 owner;

    PriceEditorActionListener4(OptionOrderFragment6 outer) {
        owner = outer;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (!owner.isClosing()) {
            owner.validatePrice(owner.priceInput.getText());
        }
        return false;
    }
}
