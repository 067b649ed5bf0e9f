/*
 * Dialog click handler whose onClick is empty; the stored listener reference is never read in this
 * class.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DialogNoOpListener implements DialogInterface.OnClickListener {
    final NotificationDialogListener fragment;

    DialogNoOpListener(NotificationDialogListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
