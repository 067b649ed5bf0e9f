/*
 * Handles the no choice of the unsaved-changes dialog: it closes the dialog and pops the back
 * stack without saving, so the edits are lost.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DiscardCancelListener implements DialogInterface.OnClickListener {
    final ColumnSettingFragment owner;

    DiscardCancelListener(ColumnSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.getFragmentManager().popBackStack();
    }
}
