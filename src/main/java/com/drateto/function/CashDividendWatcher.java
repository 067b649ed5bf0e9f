/*
 * Copies the watched input's text into the owning fragment's cashDividend field on each change;
 * the before and after callbacks do nothing.
 */
package com.drateto.function;

import android.text.Editable;
import android.text.TextWatcher;

class CashDividendWatcher implements TextWatcher{

    final ExcludeDrcCalculatorFragment owner;

    CashDividendWatcher(ExcludeDrcCalculatorFragment owner){
        this.owner=owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole current text, not only the changed part.
        owner.cashDividend = s.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
