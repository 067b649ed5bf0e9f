/*
 * Dialog click listener whose onClick does nothing, so a click has only the dialog's own built-in
 * effect.
 */
package com.drateto.trade.menu;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
    final TradeMenuHandler menuHandler;

    EmptyDialogListener(TradeMenuHandler menuHandler) {
        this.menuHandler = menuHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
