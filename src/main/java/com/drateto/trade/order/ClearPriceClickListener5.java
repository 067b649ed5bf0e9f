/*
 * Empties the fragment's priceInput field on each click and touches no other field.
 */
package com.drateto.trade.order;

import android.view.View;

class ClearPriceClickListener5 implements View.OnClickListener {
    final StopOrderFragment fragment;

    @Override
    public void onClick(View view) {
        fragment.priceInput.setText("");
    }

    ClearPriceClickListener5(StopOrderFragment fragment) {
        this.fragment = fragment;
    }
}
