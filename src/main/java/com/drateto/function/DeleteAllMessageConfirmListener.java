package com.drateto.function;

import android.content.DialogInterface;

/**
 * Deletes every message of the center current at confirm time.
 */
class DeleteAllMessageConfirmListener implements DialogInterface.OnClickListener {
    final DeleteAllClickListener4 outer;

    DeleteAllMessageConfirmListener(DeleteAllClickListener4 outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.outer.deleteMessage(outer.outer.centerCode);
        // The dialog is dismissed after the delete request starts.
        dialog.dismiss();
    }
}
