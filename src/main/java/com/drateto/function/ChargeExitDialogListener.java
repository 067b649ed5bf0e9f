/*
 * Confirms the exit dialog opened by the Exit button. It reaches the activity through the owning
 * click listener, finishes it and ends the process.
 */
package com.drateto.function;

import android.content.DialogInterface;

class ChargeExitDialogListener implements DialogInterface.OnClickListener {
    final ChargeExitClickListener listener;

    ChargeExitDialogListener(ChargeExitClickListener listener) {
        this.listener = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.listener.fragment.activity.finish();
        System.exit(0);
    }
}
