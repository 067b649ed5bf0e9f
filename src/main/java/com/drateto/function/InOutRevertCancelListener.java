/*
 * When the in/out confirmation dialog is cancelled, closes the dialog and puts the switch back on,
 * saving nothing.
 */
package com.drateto.function;

import android.content.DialogInterface;

class InOutRevertCancelListener implements DialogInterface.OnCancelListener {
    final InOutSwitchListener owner;

    InOutRevertCancelListener(InOutSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        owner.switchButton.setOnState();
    }
}
