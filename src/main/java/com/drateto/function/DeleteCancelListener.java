/*
 * Handles the cancel button of the multi-delete confirmation. If a delete was requested, it posts
 * handler message 3 to restore the edit controls, then it closes the dialog.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final PersonalMessageFragment owner;

    DeleteCancelListener(PersonalMessageFragment owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (this.owner.deleteRequested) {
            this.owner.handler.sendEmptyMessage(3);
        }
        dialog.dismiss();
    }
}
