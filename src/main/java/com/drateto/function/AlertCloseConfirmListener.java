/*
 * Handles the positive button of the dialog NotificationSwitchListener shows when its switch is
 * turned off. It clears selected on every shared SelectionManager item with code "02", then
 * persists the result through AppHelper.saveNotificationStatus.
 */
package com.drateto.function;

import android.content.Context;
import android.content.DialogInterface;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.SelectionItem;
import com.drateto.variable.object.SelectionManager;

import java.util.Iterator;

class AlertCloseConfirmListener implements DialogInterface.OnClickListener {
    final NotificationSwitchListener owner;

    AlertCloseConfirmListener(NotificationSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Iterator iterator = SelectionManager.getInstance().getItems().iterator();

        while(iterator.hasNext()) {
            SelectionItem item = (SelectionItem)iterator.next();
            // The loop never breaks, so every item with this code is cleared, not just the first
            // one.
            if (item.code.equals("02")) {
                item.selected = false;
            }
        }
        AppHelper.saveNotificationStatus((Context) this.owner.activity.activity);
    }
}
