package com.drateto.trade.order;

import android.view.View;

class PriceFocusListener4 implements View.OnFocusChangeListener {
    final OptionOrderFragment6 owner;

    PriceFocusListener4(OptionOrderFragment6 outer) {
        owner = outer;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Passes the typed price on when the field loses focus, unless the page is closing.
        if (!owner.isClosing() && !hasFocus) {
            owner.validatePrice(owner.priceInput.getText());
        }
    }
}
