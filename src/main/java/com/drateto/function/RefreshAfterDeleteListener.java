/*
 * OK handler for the delete-result dialog: it refreshes the fragment's lists, reached through the
 * listener chain, whether the delete succeeded or failed.
 */
package com.drateto.function;

import android.content.DialogInterface;

class RefreshAfterDeleteListener implements DialogInterface.OnClickListener {
    final DeleteConfirmDialogListener owner;

    RefreshAfterDeleteListener(DeleteConfirmDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.owner.owner.refreshLists();
    }
}
