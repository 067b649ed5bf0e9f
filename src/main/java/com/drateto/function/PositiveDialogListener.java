/*
 * OK button of the alert-off dialog: unselects every selection item with code "02" and saves the
 * notification status, the reverse of switching on in AlertSwitchListener.
 */
package com.drateto.function;

import android.content.DialogInterface;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.SelectionItem;
import com.drateto.variable.object.SelectionManager;

class PositiveDialogListener implements DialogInterface.OnClickListener {
    final AlertSwitchListener switchListener;

    PositiveDialogListener(AlertSwitchListener alertSwitchListener) {
        this.switchListener = alertSwitchListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The loop has no break, so every item with that code is unselected.
        for (SelectionItem selectionItem : SelectionManager.getInstance().getItems()) {
            if (selectionItem.code.equals("02")) {
                selectionItem.selected = false;
            }
        }
        AppHelper.saveNotificationStatus(this.switchListener.fragment.activity);
    }
}
