/*
 * Handles cancelling the unsaved-changes dialog, such as with the back key: it closes the dialog
 * and leaves the column settings screen without saving.
 */
package com.drateto.function.classical;

import android.content.DialogInterface;

class BackCancelListener implements android.content.DialogInterface.OnCancelListener {
    
    final BackClickListener3 owner;
    
    BackCancelListener(BackClickListener3 owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        owner.owner.getFragmentManager().popBackStack();
    }
}
