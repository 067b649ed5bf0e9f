/*
 * Lowers the order quantity field by one, never going below 1.
 */
package com.drateto.trade.order;

import android.view.View;

class MinusClickListener implements View.OnClickListener
{
    final FuturesTouchOrder fragment;

    MinusClickListener(FuturesTouchOrder frag)
    {
        fragment = frag;
    }

    @Override
    public void onClick(View view)
    {
        if (fragment.quantityInput.getText() != null)
        {
            // A blank or whitespace-only field is set to 1 instead of being parsed.
            if (fragment.quantityInput.getText().toString().trim().equals(""))
            {
                fragment.quantityInput.setText("1");
            }
            else
            {
                // The untrimmed text must be a plain integer, or parseInt throws
                // NumberFormatException. For example, "5" becomes "4", and "1", "0" or "-3" become
                // "1".
                int qty = Integer.parseInt(fragment.quantityInput.getText().toString());
                if (qty <= 1)
                {
                    fragment.quantityInput.setText("1");
                }
                else
                {
                    fragment.quantityInput.setText(String.valueOf(qty - 1));
                }
            }
        }
    }
}
