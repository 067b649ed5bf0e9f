/*
 * The KBar dialog's second button: closes the dialog and flips the switch back on, leaving
 * preferences untouched.
 */
package com.drateto.function;

import android.content.DialogInterface;

class KBarRevertConfirmListener implements DialogInterface.OnClickListener {
    final KBarSwitchListener owner;

    KBarRevertConfirmListener(KBarSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.switchButton.setOnState();
    }
}
