/*
 * Copies the watched input's text into the owning fragment's stockDividend field on each change;
 * the before and after callbacks do nothing.
 */
package com.drateto.function;

import android.text.Editable;
import android.text.TextWatcher;

class StockDividendWatcher implements TextWatcher{

    final ExcludeDrcCalculatorFragment owner;

    StockDividendWatcher(ExcludeDrcCalculatorFragment owner){
        this.owner=owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the input's entire text after the edit, so the field mirrors it.
        owner.stockDividend = s.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
