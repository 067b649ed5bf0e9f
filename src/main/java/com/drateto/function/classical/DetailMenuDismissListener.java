/*
 * Clears the owner's pendingRefresh flag whenever the detail menu dialog closes, so the menu
 * button can open it again.
 */
package com.drateto.function.classical;

import android.content.DialogInterface;

class DetailMenuDismissListener implements DialogInterface.OnDismissListener {
    private final DetailMenuClickListener menuOwner;

    DetailMenuDismissListener(DetailMenuClickListener menuOwner) {
        this.menuOwner = menuOwner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        menuOwner.owner.pendingRefresh = false;
    }
}
