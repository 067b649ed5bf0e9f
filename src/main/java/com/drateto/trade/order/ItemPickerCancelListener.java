package com.drateto.trade.order;

import android.content.DialogInterface;

/**
 * Dismisses the owner's current alertDialog, which may differ from the dialog passed in.
 */
class ItemPickerCancelListener implements DialogInterface.OnClickListener
{
    final FuturesOptionsTouchFragment owner;

    ItemPickerCancelListener(FuturesOptionsTouchFragment activity)
    {
        owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        owner.alertDialog.dismiss();
    }
}
