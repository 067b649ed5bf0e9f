/*
 * Click handler for a dialog button: any button press asks the owning fragment's activity to run
 * its back-press handling.
 */
package com.drateto.function.classical;

import android.content.DialogInterface;

class BackPressListener implements DialogInterface.OnClickListener {
    final ClassicalAlertNotificationFragment owner;

    BackPressListener(ClassicalAlertNotificationFragment owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.activity.onBackPressed();
    }
}
