package com.drateto.function;

import android.content.DialogInterface;

/**
 * On confirm the switch is toggled first, then switchConfirmed is set, then the dialog closes.
 */
class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final SwitchChangeListener owner;

    ConfirmDialogListener(SwitchChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.switchButton.toggle();
        this.owner.owner.switchConfirmed = true;
        dialog.dismiss();
    }
}
