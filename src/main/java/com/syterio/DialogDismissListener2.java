/*
 * Handles the No button of the download confirm dialog by closing the sync menu popup.
 */
package com.syterio;

import android.content.DialogInterface;

import com.drateto.widget.ActionMenuPopup;

class DialogDismissListener2 implements DialogInterface.OnClickListener {
    final SyncMenuItemListener parent;
    final ActionMenuPopup dialog;
    DialogDismissListener2(SyncMenuItemListener parent, ActionMenuPopup dialog) {
        super();
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // this.dialog is the stored ActionMenuPopup, not the clicked dialog parameter of the same
        // name.
        this.dialog.dismiss();
    }
}
