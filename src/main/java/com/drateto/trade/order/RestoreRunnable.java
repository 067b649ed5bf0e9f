package com.drateto.trade.order;

class RestoreRunnable implements Runnable
{
    final AbstractOrderFragment fragment;

    RestoreRunnable(AbstractOrderFragment frag)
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
