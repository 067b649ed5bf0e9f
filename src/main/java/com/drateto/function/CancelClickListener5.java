/*
 * Handles the negative button of the exit confirmation dialog built by ExitClickListener4; it just
 * dismisses the dialog and leaves the app running.
 */
package com.drateto.function;

import android.content.DialogInterface;

class CancelClickListener5 implements DialogInterface.OnClickListener {
    final ExitClickListener4 owner;

    CancelClickListener5(ExitClickListener4 listener) {
        this.owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
