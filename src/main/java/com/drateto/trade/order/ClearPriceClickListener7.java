/*
 * Empties the fragment's price input each time the view it is attached to is tapped. Other fields
 * are left as they are.
 */
package com.drateto.trade.order;

import android.view.View;

class ClearPriceClickListener7 implements View.OnClickListener {
    final FuturesOptionsTouchFragment owner;

    ClearPriceClickListener7(FuturesOptionsTouchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.priceInput.setText("");
    }
}
