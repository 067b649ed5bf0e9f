/*
 * Dialog button listener that only dismisses the dialog; the stored SystemSettingClickListener
 * reference is kept but never read here.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DismissClickListener7 implements DialogInterface.OnClickListener {
    final SystemSettingClickListener owner;

    DismissClickListener7(SystemSettingClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
