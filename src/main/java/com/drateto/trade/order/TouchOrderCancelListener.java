package com.drateto.trade.order;

import android.content.DialogInterface;

class TouchOrderCancelListener implements DialogInterface.OnClickListener
{
    final FuturesTouchOrder fragment;

    TouchOrderCancelListener(FuturesTouchOrder frag)
    {
        fragment = frag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Any button on this dialog resets the fragment's flags.
        fragment.resetFlags();
    }
}
