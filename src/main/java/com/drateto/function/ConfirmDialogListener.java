package com.drateto.function;

import android.content.DialogInterface;

/**
 * On cancel the switch is turned back on, push stays enabled, then the dialog closes.
 */
class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final SwitchChangeListener owner;

    ConfirmDialogListener(SwitchChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.switchButton.setOnState();
        this.owner.parent.pushEnabled = true;
        dialog.dismiss();
    }
}
