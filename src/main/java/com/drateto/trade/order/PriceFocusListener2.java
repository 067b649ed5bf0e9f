/*
 * Validates the price text through checkPriceInput when the price field loses focus. Gaining
 * focus, or any focus change while the owner is closing, does nothing.
 */
package com.drateto.trade.order;

import android.view.View;

/**
 * 當價格輸入框失去焦點時會驗證價格合法性。
 */
class PriceFocusListener2 implements View.OnFocusChangeListener {

    final FuturesOrderFragment2 owner;

    PriceFocusListener2(FuturesOrderFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (owner.isClosing() || hasFocus) {
            return;
        }
        owner.checkPriceInput(owner.priceInput.getText());
    }
}
