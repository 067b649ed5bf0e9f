package com.drateto.function;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies every edit into plCashDividend as raw, untrimmed text, which may be empty.
 */
class TextWatcherAf implements TextWatcher {

    final ExcludeCalculatorFragment fragment;

    TextWatcherAf(ExcludeCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.fragment.plCashDividend = charSequence.toString();
    }
}
