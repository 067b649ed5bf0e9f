/*
 * Handles the negative button of NotificationSwitchListener's switch-off dialog by calling
 * setOnState on the activity's alertCloseHandler, as the cancel listener does.
 */
package com.drateto.function;

import android.content.DialogInterface;

class AlertCloseNegativeListener implements DialogInterface.OnClickListener {
    final NotificationSwitchListener owner;

    AlertCloseNegativeListener(NotificationSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.activity.alertCloseHandler.setOnState();
    }
}
