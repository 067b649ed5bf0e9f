package com.drateto.function;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies every edit into avgStockBuyPrice as raw, untrimmed text, which may be empty.
 */
class TextWatcherX implements TextWatcher {

    final ExcludeCalculatorFragment fragment;

    TextWatcherX(ExcludeCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.fragment.avgStockBuyPrice = charSequence.toString();
    }
}
