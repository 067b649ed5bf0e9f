/*
 * Dismisses the dialog when its button is pressed and does nothing else; onClick holds the owner
 * reference but never reads it.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DismissSecondaryClickListener implements DialogInterface.OnClickListener {
    final SystemSettingClickListener owner;

    DismissSecondaryClickListener(SystemSettingClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
