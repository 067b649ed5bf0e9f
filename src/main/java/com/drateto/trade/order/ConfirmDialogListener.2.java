package com.drateto.trade.order;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener
{
    final OrderFragment3 fragment;

    ConfirmDialogListener(OrderFragment3 frag)
    {
        fragment = frag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Saves only when validation passes. Otherwise nothing is stored.
        if (fragment.validateTouchSetup())
        {
            fragment.saveTouchSetup();
        }
    }
}
