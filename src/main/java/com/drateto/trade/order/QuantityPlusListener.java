/*
 * Empty text and parsed values below 1 both become "1", so "0" and "-4" give "1" rather than an
 * increment, while "5" gives "6". Text that Integer.parseInt cannot read, such as "1.5" or " 3"
 * with spaces, throws NumberFormatException.
 */
package com.drateto.trade.order;

import android.view.View;

/**
 * Quantity + button. Increments batch size; empty input or values below 1 reset to "1".
 */
class QuantityPlusListener implements View.OnClickListener{

    final EoOrderFragment fragment;

    QuantityPlusListener(EoOrderFragment eoOrderFragment) {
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
            if (quantity < 1) {
                fragment.quantityInput.setText("1");
            } else {
                fragment.quantityInput.setText(String.valueOf(quantity + 1));
            }
        }
    }
}
