/*
 * Handles cancelling the exit confirmation dialog built by ExitClickListener4; it dismisses the
 * dialog and does nothing else.
 */
package com.drateto.function;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnCancelListener {
    final ExitClickListener4 owner;

    CancelDismissListener(ExitClickListener4 listener) {
        this.owner = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
