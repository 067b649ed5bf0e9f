/*
 * Steps the fragment's quantity field down by one on a click, clamping at 1: a blank field, or any
 * value of 1 or less, becomes 1.
 */
package com.drateto.trade.order;

import android.view.View;

class AmountDecreaseListener implements View.OnClickListener {
    final OrderFragment2 fragment;

    AmountDecreaseListener(OrderFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.quantityInput.getText() != null) {
            if (this.fragment.quantityInput.getText().toString().trim().equals("")) {
                this.fragment.quantityInput.setText("1");
                return;
            }
            int amount = Integer.parseInt(this.fragment.quantityInput.getText().toString());
            // Example: 5 becomes 4, while 1, 0 or -3 all become 1, so the field never shows less
            // than 1 after a click.
            if (amount <= 1) {
                this.fragment.quantityInput.setText("1");
                return;
            }
            this.fragment.quantityInput.setText(String.valueOf(amount - 1));
        }
    }
}
