/*
 * Button listener whose only action is closing the dialog it is attached to; the owner field is
 * not read.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DismissTertiaryClickListener implements DialogInterface.OnClickListener {
    final SystemSettingClickListener owner;

    DismissTertiaryClickListener(SystemSettingClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
