/*
 * Cancel button of the alert-off dialog: turns the alert switch back on and leaves the selection
 * and the saved status untouched.
 */
package com.drateto.function;

import android.content.DialogInterface;

class NegativeDialogListener implements DialogInterface.OnClickListener {
    final AlertSwitchListener switchListener;

    NegativeDialogListener(AlertSwitchListener alertSwitchListener) {
        this.switchListener = alertSwitchListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.switchListener.fragment.alertSwitch.setOnState();
    }
}
