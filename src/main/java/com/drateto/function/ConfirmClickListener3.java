/*
 * Handles the positive button of a confirmation dialog. It publishes the editor's changes when no
 * host callbacks are registered, or when the callbacks accept the group id and its stock items. It
 * dismisses the dialog in every case.
 */
package com.drateto.function;

import android.content.DialogInterface;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;

class ConfirmClickListener3 implements DialogInterface.OnClickListener {
    final ExitConfirmClickListener owner;

    ConfirmClickListener3(ExitConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The stock list is copied to an exact-size array for validateItems. A false result skips
        // publishing, but the dialog still closes.
        if (TradeRegistry.hostCallbacks == null || TradeRegistry.hostCallbacks.validateItems(this.owner.owner.groupId, null, this.owner.owner.stockItems.toArray(new STKItem[this.owner.owner.stockItems.size()]))) {
            this.owner.owner.publishChanges();
        }

        dialog.dismiss();
    }
}
