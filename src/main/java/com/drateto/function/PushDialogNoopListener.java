/*
 * Negative-button handler for PushSettingDialogListener's dialog; its onClick body is empty, so
 * pressing it triggers no action.
 */
package com.drateto.function;

import android.content.DialogInterface;

class PushDialogNoopListener implements DialogInterface.OnClickListener {
    final PushSettingDialogListener owner;

    PushDialogNoopListener(PushSettingDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
