package com.drateto.trade.order;

import android.view.View;

class PriceInputClickListener implements View.OnClickListener
{
    final AbstractOrderFragment fragment;

    PriceInputClickListener(AbstractOrderFragment frag)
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
