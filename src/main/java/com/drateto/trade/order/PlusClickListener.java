/*
 * Raises the order quantity field by one, setting blank or below-1 values to 1.
 */
package com.drateto.trade.order;

import android.view.View;

class PlusClickListener implements View.OnClickListener
{
    final FuturesTouchOrder fragment;

    PlusClickListener(FuturesTouchOrder frag)
    {
        fragment = frag;
    }

    @Override
    public void onClick(View view)
    {
        if (fragment.quantityInput.getText() != null)
        {
            // Blank or whitespace-only text becomes 1 without being parsed.
            if (fragment.quantityInput.getText().toString().trim().equals(""))
            {
                fragment.quantityInput.setText("1");
            }
            else
            {
                // The text must be a plain integer, or parseInt throws. For example, "5" becomes
                // "6", while "0" or "-2" become "1" rather than one more than the old value.
                int qty = Integer.parseInt(fragment.quantityInput.getText().toString());
                if (qty < 1)
                {
                    fragment.quantityInput.setText("1");
                }
                else
                {
                    fragment.quantityInput.setText(String.valueOf(qty + 1));
                }
            }
        }
    }
}
