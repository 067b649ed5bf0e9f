/*
 * Dialog button handler that deletes the selected messages through the fragment's deleteSelected,
 * whatever button index arrives.
 */
package com.drateto.function;

import android.content.DialogInterface;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final PersonalMessageListFragment outer;

    ConfirmDialogClickListener(PersonalMessageListFragment outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.deleteSelected();
    }
}
