/*
 * Dialog button handler that only calls resetFlags on the owning StopOrderFragment, whichever
 * button index it receives.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class DialogCancelListener7 implements DialogInterface.OnClickListener {
    final StopOrderFragment owner;

    DialogCancelListener7(StopOrderFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        this.owner.resetFlags();
    }
}
