/*
 * Copies the watched input's text into the owning fragment's lastClosingPrice field on each
 * change; the before and after callbacks do nothing.
 */
package com.drateto.function;

import android.text.Editable;
import android.text.TextWatcher;

class ClosingPriceWatcher implements TextWatcher{

    final ExcludeDrcCalculatorFragment owner;

    ClosingPriceWatcher(ExcludeDrcCalculatorFragment owner){
        this.owner=owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s holds the full text after the edit, so the field tracks the input exactly.
        owner.lastClosingPrice = s.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
