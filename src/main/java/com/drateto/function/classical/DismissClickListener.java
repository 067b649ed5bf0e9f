/*
 * Cancel choice of the restore-defaults dialog: it only closes the dialog, leaving the column
 * names and the unsaved flag as they were.
 */
package com.drateto.function.classical;

import android.content.DialogInterface;

class DismissClickListener implements android.content.DialogInterface.OnClickListener {
    
    final RecoveryClickListener owner;
    DismissClickListener(RecoveryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
