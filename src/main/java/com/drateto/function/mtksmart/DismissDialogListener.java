/*
 * OK-button listener for the group-limit dialog raised by AddGroupClickListener; it closes the
 * dialog and ignores which button was pressed.
 */
package com.drateto.function.mtksmart;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final AddGroupClickListener owner;

    DismissDialogListener(AddGroupClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        dialog.dismiss();
    }
}
