package com.drateto.trade.order;

import android.view.View;

class ClearPriceClickListener implements View.OnClickListener
{
    final OrderFragment3 fragment;

    ClearPriceClickListener(OrderFragment3 frag)
    {
        fragment = frag;
    }

    @Override
    public void onClick(View view)
    {
        // Clears only the price field. Other inputs keep their values.
        fragment.priceInput.setText("");
    }
}
