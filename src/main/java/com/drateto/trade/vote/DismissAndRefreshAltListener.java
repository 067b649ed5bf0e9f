/*
 * Dialog button handler that dismisses the dialog first and then asks the owning VoteDialogHost to
 * refresh.
 */
package com.drateto.trade.vote;

import android.content.DialogInterface;

class DismissAndRefreshAltListener implements DialogInterface.OnClickListener {
    final VoteDialogHost owner;

    DismissAndRefreshAltListener(final VoteDialogHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();

        this.owner.refresh();
    }
}
