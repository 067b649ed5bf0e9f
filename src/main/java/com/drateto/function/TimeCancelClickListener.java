/*
 * Negative-button handler for the time picker; it does nothing, so cancelling just closes the
 * dialog and leaves the pending value unchanged.
 */
package com.drateto.function;

import android.content.DialogInterface;

class TimeCancelClickListener implements DialogInterface.OnClickListener {
    final TimeClickListener owner;

    TimeCancelClickListener(TimeClickListener timeClickListener) {
        this.owner = timeClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
