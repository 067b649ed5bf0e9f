/*
 * Cancel-button handler for a delete-all confirmation; it only dismisses the dialog, so nothing is
 * deleted.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DeleteAllCancelListener implements DialogInterface.OnClickListener {
    final DeleteAllClickListener4 outer;

    DeleteAllCancelListener(DeleteAllClickListener4 outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
