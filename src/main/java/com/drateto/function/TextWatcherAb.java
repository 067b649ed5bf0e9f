/*
 * Copies the watched field's text, untrimmed and unchecked, into avgSellStockPrice on each change;
 * the other two callbacks are empty. BuySellCalculateClickListener reads its input views directly
 * rather than this field.
 */
package com.drateto.function;

import android.text.Editable;
import android.text.TextWatcher;

class TextWatcherAb implements TextWatcher {

    final ExcludeCalculatorFragment fragment;

    TextWatcherAb(ExcludeCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.fragment.avgSellStockPrice = charSequence.toString();
    }
}
