/*
 * Handles the confirm button of the list dialog: unless the fragment's trade mode is 3, it applies
 * price mode 0 and then sends an empty message with what 1 to the fragment's main handler.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class FutureDateOkListener implements DialogInterface.OnClickListener {
    final FutureDateClickListener2 listener;

    FutureDateOkListener(FutureDateClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        if (this.listener.fragment.tradeMode != 3) {
            this.listener.fragment.applyPriceMode(0);
            this.listener.fragment.mainHandler.sendEmptyMessage(1);
        }
    }
}
