/*
 * Looks up the code for the clicked index and routes it to an AccountDialogs action; a code
 * outside the five handled ones does nothing.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.view.View;

/**
 * Dispatches the chosen option code (D, S, P, I, R).
 */
class StatusDialogListener implements DialogInterface.OnClickListener {

    final AccountDialogs owner;

    final String[] codes;

    final String[] items;

    StatusDialogListener(AccountDialogs accountDialogs, String[] codes, String[] items) {
        owner = accountDialogs;
        this.codes = codes;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String key = codes[which];
        // D deletes in the true mode, showing the confirmation view first when one is built and
        // the plain delete dialog otherwise.
        if (key.equals("D")) {
            View confView = owner.createDeleteConfirmView(items, true);
            if (confView != null) {
                owner.confirmOrder(items, confView);
                return;
            }
            owner.showDeleteOrderDialog(items, true);
        } else if (key.equals("S")) {
            owner.showAlterDialog(items);
        } else if (key.equals("P")) {
            owner.showChangeDialog(items);
        } else if (key.equals("I")) {
            owner.showFunctionDialog("SUSPEND", items);
        } else if (key.equals("R")) {
            owner.showFunctionDialog("RUN", items);
        }
    }
}
