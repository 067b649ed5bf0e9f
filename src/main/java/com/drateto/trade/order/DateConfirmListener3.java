/*
 * Confirm button handler for the date dialog. Outside order mode 3 it resets the price mode and
 * asks the page's UI handler to process message 1.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class DateConfirmListener3 implements DialogInterface.OnClickListener {
    final DateSelectClickListener parent;

    DateConfirmListener3(DateSelectClickListener dateSelectClickListener) {
        this.parent = dateSelectClickListener;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        // In mode 3 the click changes no state on the page.
        if (this.parent.owner.orderMode != 3) {
            this.parent.owner.setPriceMode(0);
            // Price mode is set before the message is queued, so the handler already sees mode 0
            // when it runs.
            this.parent.owner.uiHandler.sendEmptyMessage(1);
        }
    }
}
