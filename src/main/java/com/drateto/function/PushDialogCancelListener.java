/*
 * Cancel handler for the push-setting dialog from PushSettingDialogListener; its body is empty, so
 * cancelling triggers no further work.
 */
package com.drateto.function;

import android.content.DialogInterface;

class PushDialogCancelListener implements DialogInterface.OnCancelListener {
    final PushSettingDialogListener owner;

    PushDialogCancelListener(PushSettingDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
