/*
 * Copies the profit/loss stock-dividend field's text into the fragment's plStockDividend on every
 * change, so onSaveInstanceState keeps text typed but not yet calculated; the before and after
 * callbacks do nothing.
 */
package com.drateto.function;

import android.text.Editable;
import android.text.TextWatcher;

class PlStockDividendWatcher implements TextWatcher {
    final ExcludeDrcCalculatorFragment fragment;

    PlStockDividendWatcher(final ExcludeDrcCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.plStockDividend = s.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
