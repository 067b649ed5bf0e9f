/*
 * Negative-button handler for the login prompt. It adds no action of its own, so pressing the
 * button only dismisses the dialog as alert dialog buttons normally do.
 */
package com.drateto.function;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final GubaAuthorFragment owner;

    CancelDialogListener(GubaAuthorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
