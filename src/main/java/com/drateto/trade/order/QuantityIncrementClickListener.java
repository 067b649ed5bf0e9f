/*
 * Raises the order quantity by one on each tap.
 */
package com.drateto.trade.order;

import android.view.View;

class QuantityIncrementClickListener implements View.OnClickListener {
    final FuturesOptionsTouchFragment owner;

    QuantityIncrementClickListener(FuturesOptionsTouchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.quantityInput.getText() != null) {
            // Blank or whitespace-only text starts the count at "1".
            if (this.owner.quantityInput.getText().toString().trim().equals("")) {
                this.owner.quantityInput.setText("1");
            } else {
                int quantity = Integer.parseInt(this.owner.quantityInput.getText().toString());
                // Values below 1 are reset to "1" instead of being incremented. So "0" or "-4"
                // gives "1", while "5" gives "6".
                if (quantity < 1) {
                    this.owner.quantityInput.setText("1");
                } else {
                    this.owner.quantityInput.setText(String.valueOf(quantity + 1));
                }
            }
        }
    }
}
