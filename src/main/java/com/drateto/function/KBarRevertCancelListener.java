/*
 * On cancelling the KBar confirmation dialog, closes it and sets the switch back on without
 * changing any saved value.
 */
package com.drateto.function;

import android.content.DialogInterface;

class KBarRevertCancelListener implements DialogInterface.OnCancelListener {
    final KBarSwitchListener owner;

    KBarRevertCancelListener(KBarSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        owner.switchButton.setOnState();
    }
}
