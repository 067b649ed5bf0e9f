/*
 * Lowers the quantity in quantityInput by one on each click and never goes below 1.
 */
package com.drateto.trade.order;

import android.view.View;

class DecreaseQuantityClickListener implements View.OnClickListener {
    final StopOrderFragment fragment;

    @Override
    public void onClick(View view) {
        if (fragment.quantityInput.getText() != null) {
            // Blank or whitespace-only text is treated as a fresh start and becomes 1.
            if (fragment.quantityInput.getText().toString().trim().equals("")) {
                fragment.quantityInput.setText("1");
            } else {
                int i_temp = Integer.parseInt(fragment.quantityInput.getText().toString());
                // Values of 1 or less are set to 1, so 0 or -3 give 1, while 5 gives 4; text that
                // is not an integer makes Integer.parseInt throw NumberFormatException.
                if (i_temp <= 1)
                    fragment.quantityInput.setText("1");
                else
                    fragment.quantityInput.setText(String.valueOf(i_temp - 1));
            }
        }
    }

    DecreaseQuantityClickListener(StopOrderFragment fragment) {
        this.fragment = fragment;
    }
}
