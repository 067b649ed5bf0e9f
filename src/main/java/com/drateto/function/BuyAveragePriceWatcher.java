/*
 * Copies the buy-average-price field's text into the fragment's avgStockBuyPrice on every change,
 * so onSaveInstanceState keeps text typed but not yet calculated; the before and after callbacks
 * do nothing.
 */
package com.drateto.function;

import android.text.Editable;
import android.text.TextWatcher;

class BuyAveragePriceWatcher implements TextWatcher {
    final ExcludeDrcCalculatorFragment fragment;

    BuyAveragePriceWatcher(final ExcludeDrcCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.avgStockBuyPrice = s.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
