/*
 * Dialog button handler that closes the date dialog held by the FoStopOrderPage, which it reaches
 * through its parent DateSelectClickListener.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class DateCancelListener2 implements DialogInterface.OnClickListener {
    final DateSelectClickListener parent;

    DateCancelListener2(DateSelectClickListener dateSelectClickListener) {
        this.parent = dateSelectClickListener;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        // cancel() is used rather than dismiss(), so any cancel listener set on the dialog also
        // runs.
        this.parent.owner.alertDialog.cancel();
    }
}
