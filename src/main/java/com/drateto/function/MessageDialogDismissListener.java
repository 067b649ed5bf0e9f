/*
 * Dialog button handler that only dismisses its dialog, whatever button index arrives; no fragment
 * state changes.
 */
package com.drateto.function;

import android.content.DialogInterface;

class MessageDialogDismissListener implements DialogInterface.OnClickListener {
    final PersonalMessageListFragment outer;

    MessageDialogDismissListener(PersonalMessageListFragment outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
