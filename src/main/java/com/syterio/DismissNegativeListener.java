/*
 * Cancel button of the charge notice from confirmBranchOpen. It dismisses the dialog explicitly
 * and leaves the menu as it was.
 */
package com.syterio;

import android.content.DialogInterface;

class DismissNegativeListener implements DialogInterface.OnClickListener {
    final BranchMenuFragment owner;

    DismissNegativeListener(BranchMenuFragment owner)
    {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialogInterface, int whichButton) {
        dialogInterface.dismiss();
    }
}
