/*
 * OK button of the location-use dialog. It reaches the fragment through the item listener's owner
 * and opens the nearby-location list.
 */
package com.syterio;

import android.content.DialogInterface;

class OpenNearBaseListener implements DialogInterface.OnClickListener {
    final BranchMenuItemListener owner;

    OpenNearBaseListener(BranchMenuItemListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        this.owner.owner.openNearBaseList();
    }
}
