package com.drateto.function;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies every edit into cashDividend as raw, untrimmed text, which may be empty.
 */
class TextWatcherS implements TextWatcher {

    final ExcludeCalculatorFragment fragment;

    TextWatcherS(ExcludeCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.fragment.cashDividend = charSequence.toString();
    }
}
