/*
 * Handles the yes choice of the unsaved-changes dialog: it dismisses the dialog, saves both column
 * lists, then pops the fragment off the back stack.
 */
package com.drateto.function;

import android.content.DialogInterface;

class SaveConfirmListener3 implements DialogInterface.OnClickListener {
    final ColumnSettingFragment owner;

    SaveConfirmListener3(ColumnSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.saveColumnSettings();
        owner.getFragmentManager().popBackStack();
    }
}
