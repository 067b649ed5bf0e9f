/*
 * Save choice of the unsaved-changes dialog: it closes the dialog, saves the column order, then
 * leaves the screen. Saving comes first so the edits are kept.
 */
package com.drateto.function.classical;

import android.content.DialogInterface;

class ConfirmClickListener implements android.content.DialogInterface.OnClickListener {
    
    final BackClickListener3 owner;
    
    ConfirmClickListener(BackClickListener3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.owner.saveColumns();
        owner.owner.getFragmentManager().popBackStack();
    }
}
