/*
 * Empty text becomes "1", and any parsed value of 1 or less, zero and negatives included, is
 * replaced by "1". For example, "5" becomes "4", "1" stays "1" and "-3" becomes "1". Text that
 * Integer.parseInt cannot read, such as "2.5", throws NumberFormatException.
 */
package com.drateto.trade.order;

import android.view.View;

/**
 * Quantity - button. Decrements batch size, floored at 1; empty input resets to "1".
 */
class QuantityMinusListener implements View.OnClickListener{

    final EoOrderFragment fragment;

    QuantityMinusListener(EoOrderFragment eoOrderFragment) {
        fragment = eoOrderFragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.quantityInput.getText() == null) {
            return;
        }
        if(fragment.quantityInput.getText().toString().trim().equals("")) {

            fragment.quantityInput.setText("1");
        } else {
            int quantity = Integer.parseInt(fragment.quantityInput.getText().toString());
            if (quantity <= 1) {
                fragment.quantityInput.setText("1");
            } else {
                fragment.quantityInput.setText(String.valueOf(quantity - 1));
            }
        }
    }
}
