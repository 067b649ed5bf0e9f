/*
 * Dialog button handler that calls the fragment's resetFlags for whichever button it is attached
 * to.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class ResetDialogListener implements DialogInterface.OnClickListener
{
    final FuturesOptionsTouchFragment owner;

    ResetDialogListener(FuturesOptionsTouchFragment activity)
    {
        owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        owner.resetFlags();
    }
}
