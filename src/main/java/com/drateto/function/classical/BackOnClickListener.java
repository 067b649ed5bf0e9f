/*
 * Dialog button handler that sends the activity back on any press; which is ignored, so every
 * button behaves the same.
 */
package com.drateto.function.classical;

import android.content.DialogInterface;

/** 返回事件監聽類。 */
class BackOnClickListener implements DialogInterface.OnClickListener {
    final ClassicalAlertNotificationFragment owner;

    BackOnClickListener(ClassicalAlertNotificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.activity.onBackPressed();
    }
}
