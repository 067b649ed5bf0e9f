/*
 * Cancel handler for the delete-all confirmation: it only dismisses the dialog, leaving closed
 * products and their database rows as they are.
 */
package com.drateto.function;

import android.content.DialogInterface;

class CancelDeleteAllListener implements DialogInterface.OnClickListener {
    final DeleteAllClickListener2 owner;

    CancelDeleteAllListener(DeleteAllClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
