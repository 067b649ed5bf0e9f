/*
 * Cancel button of the location-use dialog. It only dismisses the dialog, so the nearby list is
 * not opened.
 */
package com.syterio;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {
    final BranchMenuItemListener owner;

    DismissOnClickListener(BranchMenuItemListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
