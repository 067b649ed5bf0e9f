/*
 * Copies the watched field's text, untrimmed and unchecked, into xdXrReferencePrice on each
 * change; beforeTextChanged and afterTextChanged are empty. No other code here reads this field.
 */
package com.drateto.function;

import android.text.Editable;
import android.text.TextWatcher;

class TextWatcherU implements TextWatcher {

    final ExcludeCalculatorFragment fragment;

    TextWatcherU(ExcludeCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.fragment.xdXrReferencePrice = charSequence.toString();
    }
}
