/*
 * Dialog button listener that dismisses the dialog whose button was pressed, whatever button it
 * was.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DismissClickListener4 implements DialogInterface.OnClickListener {
    final PersonalMessageDetailFragment owner;

    DismissClickListener4(PersonalMessageDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
