/*
 * Discard choice of the unsaved-changes dialog: it closes the dialog and leaves the column
 * settings screen without saving the edits.
 */
package com.drateto.function.classical;

import android.content.DialogInterface;

class DiscardClickListener implements android.content.DialogInterface.OnClickListener {
    
    final BackClickListener3 owner;
    
    DiscardClickListener(BackClickListener3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.owner.getFragmentManager().popBackStack();
    }
}
