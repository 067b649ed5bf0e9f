/*
 * Copies the watched view's text into the owning fragment's xdXrReferencePrice field on each
 * change; the before and after callbacks do nothing.
 */
package com.drateto.function;

import android.text.Editable;
import android.text.TextWatcher;

class XdXrPriceWatcher implements TextWatcher{

    final ExcludeDrcCalculatorFragment owner;

    XdXrPriceWatcher(ExcludeDrcCalculatorFragment owner){
        this.owner=owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the view's complete text, not just the inserted characters.
        owner.xdXrReferencePrice = s.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
