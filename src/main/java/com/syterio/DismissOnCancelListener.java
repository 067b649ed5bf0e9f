/*
 * Dismisses the location-use dialog when it is cancelled, and returns to the menu without opening
 * the nearby list.
 */
package com.syterio;

import android.content.DialogInterface;

class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    final BranchMenuItemListener owner;

    DismissOnCancelListener(BranchMenuItemListener owner) {
        this.owner = owner;
    }

    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
