/*
 * Handles the confirm button of the multi-delete dialog by asking the owning fragment to send the
 * delete request for the checked rows.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DeleteConfirmListener2 implements DialogInterface.OnClickListener {
    final PersonalMessageFragment owner;

    DeleteConfirmListener2(PersonalMessageFragment owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.owner.deleteSelected();
    }
}
