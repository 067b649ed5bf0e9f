/*
 * Copies a clicked best-five quote price into the order price field and sets the price button to
 * "限價". Left and right clicks behave the same.
 */
package com.drateto.trade.order;

import android.widget.EditText;

import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.OnColumnClickListener;

class BestFiveColumnListener implements OnColumnClickListener
{
    final FuturesTouchOrder fragment;

    BestFiveColumnListener(FuturesTouchOrder frag)
    {
        fragment = frag;
    }

    @Override
    public void onLeftClick(STKItem stk, int index, String price)
    {
        // Nothing happens before a stock is loaded, or when the price is null, empty or "--", so
        // such values never reach the price field.
        if (fragment.stkItem != null && price != null && !price.equals("") && !price.equals("--"))
        {
            ((EditText) fragment.contentView.findViewById(TradeViewIds.ET_Price)).setText(price);
            fragment.btnPrice.setText("限價");
        }
    }

    @Override
    public void onRightClick(STKItem stk, int index, String price)
    {
        // Same check and update as onLeftClick, whichever side of the row is clicked.
        if (fragment.stkItem != null && price != null && !price.equals("") && !price.equals("--"))
        {
            ((EditText) fragment.contentView.findViewById(TradeViewIds.ET_Price)).setText(price);
            fragment.btnPrice.setText("限價");
        }
    }
}
