/*
 * When the alert-off confirmation dialog is cancelled, turns the alert switch back on to match the
 * unchanged selection, as the negative button does.
 */
package com.drateto.function;

import android.content.DialogInterface;

class CancelDialogListener4 implements DialogInterface.OnCancelListener {
    final AlertSwitchListener switchListener;

    CancelDialogListener4(AlertSwitchListener alertSwitchListener) {
        this.switchListener = alertSwitchListener;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.switchListener.fragment.alertSwitch.setOnState();
    }
}
