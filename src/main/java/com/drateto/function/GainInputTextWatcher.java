/*
 * Copies the watched input's untrimmed text into ExcludeCalculatorFragment.stockDividend on each
 * change; the other two callbacks are empty. GainLossCalculateClickListener overwrites the field
 * with a trimmed copy when it calculates.
 */
package com.drateto.function;

import android.text.Editable;
import android.text.TextWatcher;

class GainInputTextWatcher implements TextWatcher {

    final ExcludeCalculatorFragment fragment;

    GainInputTextWatcher(ExcludeCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.fragment.stockDividend = charSequence.toString();
    }
}
