/*
 * Confirm-button listener for MainTabFragment's exit dialog: it dismisses the dialog, then ends
 * the whole process with System.exit(0), not just the activity.
 */
package com.drateto.function.mtkeasy;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final MainTabFragment owner;

    ExitConfirmListener(MainTabFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        System.exit(0);
    }
}
