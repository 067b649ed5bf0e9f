/*
 * On a dialog button press, publishes the owner's custom list changes when no host callbacks are
 * registered or when those callbacks accept the group id and stock items; the dialog is dismissed
 * either way.
 */
package com.drateto.function;

import android.content.DialogInterface;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;

class ConfirmDialogListener2 implements DialogInterface.OnClickListener
{
    final AddCustomListFragment owner;

    ConfirmDialogListener2(AddCustomListFragment customListFragment)
    {
        owner = customListFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if(TradeRegistry.hostCallbacks == null || TradeRegistry.hostCallbacks.validateItems(owner.groupId, null, owner.stockItems.toArray(new STKItem[owner.stockItems.size()])))
            owner.publishChanges();

        dialog.dismiss();
    }
}
