/*
 * Handles the cancel choice of the restore-defaults dialog: it only dismisses the dialog, leaving
 * the saved settings and both grids unchanged.
 */
package com.drateto.function;

import android.content.DialogInterface;

class RecoveryCancelListener4 implements DialogInterface.OnClickListener {
    final RecoveryClickListener5 owner;

    RecoveryCancelListener4(RecoveryClickListener5 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
