/*
 * Raises the quantity in volume2Edit by one on each click, starting from 1 when the field is blank
 * or holds a value below 1.
 */
package com.drateto.trade.order;

import android.view.View;

class IncreaseQuantityClickListener implements View.OnClickListener {
    final StopOrderFragment fragment;

    @Override
    public void onClick(View view) {
        if (fragment.volume2Edit.getText() != null) {
            // Blank or whitespace-only text becomes 1 instead of being parsed.
            if (fragment.volume2Edit.getText().toString().trim().equals("")) {
                fragment.volume2Edit.setText("1");
            } else {
                int i_temp = Integer.parseInt(fragment.volume2Edit.getText().toString());
                // A value under 1 is reset to 1 rather than raised, so -2 and 0 give 1, while 1
                // gives 2; text that is not an integer makes Integer.parseInt throw.
                if (i_temp < 1)
                    fragment.volume2Edit.setText("1");
                else
                    fragment.volume2Edit.setText(String.valueOf(i_temp + 1));
            }
        }
    }

    IncreaseQuantityClickListener(StopOrderFragment fragment) {
        this.fragment = fragment;
    }
}
