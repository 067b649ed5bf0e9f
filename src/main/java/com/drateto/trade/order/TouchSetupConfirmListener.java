package com.drateto.trade.order;

import android.content.DialogInterface;

class TouchSetupConfirmListener implements DialogInterface.OnClickListener
{
    final FuturesTouchOrder fragment;

    TouchSetupConfirmListener(FuturesTouchOrder frag)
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
