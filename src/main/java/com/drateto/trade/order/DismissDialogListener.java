package com.drateto.trade.order;

import android.content.DialogInterface;

/**
 * Dismisses the owner's current alertDialog, which may differ from the dialog passed in.
 */
class DismissDialogListener implements DialogInterface.OnClickListener
{
    final FuturesOptionsTouchFragment owner;

    DismissDialogListener(FuturesOptionsTouchFragment activity)
    {
        owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        owner.alertDialog.dismiss();
    }
}
