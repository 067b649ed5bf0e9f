/*
 * Second-button listener of the in/out dialog: dismisses it and returns the switch to on, leaving
 * stored preferences as they were.
 */
package com.drateto.function;

import android.content.DialogInterface;

class InOutRevertConfirmListener implements DialogInterface.OnClickListener {
    final InOutSwitchListener owner;

    InOutRevertConfirmListener(InOutSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.switchButton.setOnState();
    }
}
