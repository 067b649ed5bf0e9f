/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DismissDialogListener8 implements DialogInterface.OnClickListener {
    final SaleTelListener owner;

    DismissDialogListener8(SaleTelListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
