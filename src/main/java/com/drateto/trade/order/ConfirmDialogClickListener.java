/*
 * Handles a button of the confirm dialog by saving the touch setup, but only when
 * validateTouchSetup returns true.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final FuturesOptionsTouchFragment owner;

    ConfirmDialogClickListener(FuturesOptionsTouchFragment owner) {
        this.owner = owner;
    }

    /**
     * The which argument is not read, so every button wired to this listener runs the same check
     * and save.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.owner.validateTouchSetup()) {
            this.owner.saveTouchSetup();
        }
    }
}
