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
        // Without host callbacks the screen finishes. With them, a false confirmExit defers
        // finishing by setting pendingExit instead. The dialog is dismissed either way.
        if (TradeRegistry.hostCallbacks != null && !TradeRegistry.hostCallbacks.confirmExit(this.owner.parent.context, null, this.owner.parent.selectedItems.toArray(new STKItem[this.owner.parent.selectedItems.size()]))) {
            this.owner.parent.pendingExit = true;
        } else {
            this.owner.parent.finish();
        }

        dialog.dismiss();
    }
}
