/*
 * Handles the "No" answer of the save prompt. It closes the dialog and leaves the screen without
 * saving anything.
 */
package com.drateto.function;

import android.content.DialogInterface;

class ChargeSaveCancelListener implements DialogInterface.OnClickListener {
    final ChargeSaveClickListener listener;

    ChargeSaveCancelListener(ChargeSaveClickListener listener) {
        this.listener = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before onBackPressed so it does not remain on screen after the
        // activity goes back.
        dialog.dismiss();
        this.listener.fragment.activity.onBackPressed();
    }
}
