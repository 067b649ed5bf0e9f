/*
 * Empties the price input of a FutureOrderFragment3 when that field is clicked, where the fragment
 * registers it as the click listener.
 */
package com.drateto.trade.order;

import android.view.View;

class ClearPriceClickListener2 implements View.OnClickListener {
    final FutureOrderFragment3 owner;

    ClearPriceClickListener2(FutureOrderFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.priceInput.setText("");
    }
}
