/*
 * Click listener that empties priceInput on its OptionOrderFragment and leaves every other field
 * as it is.
 */
package com.drateto.trade.order;

import android.view.View;

class ClearInputClickListener3 implements View.OnClickListener {
    /**
     * Clears the price input.
     */
    final OptionOrderFragment owner;

    ClearInputClickListener3(OptionOrderFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.priceInput.setText("");
    }
}
