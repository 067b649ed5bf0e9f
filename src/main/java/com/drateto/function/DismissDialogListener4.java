/*
 * Cancel handler for the single-product delete confirmation: it only dismisses the dialog, so the
 * product and its database row remain.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DismissDialogListener4 implements DialogInterface.OnClickListener {
    final DeleteConfirmClickListener owner;

    DismissDialogListener4(DeleteConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
