/*
 * Dialog button handler that dismisses the dialog and then asks the owning VoteDialogHost to
 * refresh.
 */
package com.drateto.trade.vote;

import android.content.DialogInterface;

class DismissAndRefreshListener implements DialogInterface.OnClickListener {
    final VoteDialogHost owner;

    DismissAndRefreshListener(final VoteDialogHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        this.owner.refresh();
    }
}
