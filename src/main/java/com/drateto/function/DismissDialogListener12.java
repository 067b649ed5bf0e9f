/*
 * Dialog click handler that only dismisses the dialog it was clicked in, whichever button fired.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DismissDialogListener12 implements DialogInterface.OnClickListener {
    final RenameGroupClickListener owner;

    DismissDialogListener12(RenameGroupClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
