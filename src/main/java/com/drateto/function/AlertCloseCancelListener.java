/*
 * Cancelling the dialog NotificationSwitchListener opens calls setOnState on the activity's
 * alertCloseHandler, as AlertCloseNegativeListener does.
 */
package com.drateto.function;

import android.content.DialogInterface;

class AlertCloseCancelListener implements DialogInterface.OnCancelListener {
    final NotificationSwitchListener owner;

    AlertCloseCancelListener(NotificationSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.owner.activity.alertCloseHandler.setOnState();
    }
}
