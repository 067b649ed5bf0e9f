/*
 * Restores the default columns after the user confirms. It stores the mode's default key list in
 * the fragment, deletes the current mode's saved settings and rebuilds both grids.
 */
package com.drateto.function;

import android.content.DialogInterface;

class RecoveryConfirmListener4 implements DialogInterface.OnClickListener {
    final RecoveryClickListener5 owner;

    RecoveryConfirmListener4(RecoveryClickListener5 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.owner.owner.defaultColumns = null;

        if (this.owner.owner.multipleMode) {
            this.owner.owner.defaultColumns = this.owner.owner.props.getProperty("FINANCE_LIST_MANAGER_DEFAULT_COLUMN", "").split(",");
        } else {
            this.owner.owner.defaultColumns = this.owner.owner.props.getProperty("FINANCE_LIST_MANAGER_DEFAULT_COLUMN_SIMPLE", "").split(",");
        }
        // Runs before setupGridAdapters so that the loads done while rebuilding read storage after
        // the removal.
        this.owner.owner.resetColumnSettings();
        this.owner.owner.setupGridAdapters();
    }
}
