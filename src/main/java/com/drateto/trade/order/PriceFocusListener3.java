/*
 * Checks the fragment's price text with checkPriceInput when the price field loses focus. Gaining
 * focus, or any focus change while the fragment is closing, does nothing.
 */
package com.drateto.trade.order;

import android.view.View;

class PriceFocusListener3 implements View.OnFocusChangeListener {

    final FuturesOrderFragment4 fragment;

    PriceFocusListener3(FuturesOrderFragment4 pFragment) {
        this.fragment = pFragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (fragment.isClosing()) {
            return;
        }

        if (hasFocus == false) {
            fragment.checkPriceInput(fragment.priceInput.getText());
        }
    }
}
