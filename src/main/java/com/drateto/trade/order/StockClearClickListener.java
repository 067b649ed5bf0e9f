/*
 * Click listener that empties priceInput on its OptionOrderFragment2 and leaves every other field
 * as it is.
 */
package com.drateto.trade.order;

import android.view.View;

class StockClearClickListener implements View.OnClickListener {
    /**
     * Clears the price input.
     */
    final OptionOrderFragment2 owner;

    StockClearClickListener(OptionOrderFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.priceInput.setText("");
    }
}
