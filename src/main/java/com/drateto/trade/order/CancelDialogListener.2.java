package com.drateto.trade.order;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener
{
    final OrderFragment3 fragment;

    CancelDialogListener(OrderFragment3 frag)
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
