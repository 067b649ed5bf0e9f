package com.drateto.trade.order;

class ClearPriceRunnable implements Runnable
{
    final OrderFragment3 fragment;

    ClearPriceRunnable(OrderFragment3 frag)
    {
        fragment = frag;
    }

    @Override
    public void run()
    {
        // Does nothing while the price view is still unset.
        if (fragment.priceInput != null)
        {
            fragment.priceInput.setText("");
        }
    }
}
