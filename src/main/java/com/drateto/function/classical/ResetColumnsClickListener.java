/*
 * Confirmed restore of the default columns: it picks the default name list from configProps by the
 * current item's type, redraws the list and marks the change unsaved, so it is stored only by a
 * later save.
 */
package com.drateto.function.classical;

import android.content.DialogInterface;

class ResetColumnsClickListener implements android.content.DialogInterface.OnClickListener {
    
    final RecoveryClickListener owner;
    ResetColumnsClickListener(RecoveryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.owner.columnNames = null;
        // Only type ZZ in market 01 or 02 gets the ZZ list; a null item or a null field falls
        // through to the general list.
        if (owner.owner.stockItem != null && owner.owner.stockItem.marketType != null
                && owner.owner.stockItem.type != null
                && owner.owner.stockItem.type.equals("ZZ")
                && (owner.owner.stockItem.marketType.equals("01") || owner.owner.stockItem.marketType.equals("02"))) {
            owner.owner.columnNames = owner.owner.configProps.getProperty("TRANSACTION_DETAIL_TITLE_COLUMN_NAME_ZZ_OLD")
                    .split(",");
        } else {
            owner.owner.columnNames = owner.owner.configProps
                    .getProperty("TRANSACTION_DETAIL_TITLE_COLUMN_NAME_OLD").split(",");
        }
        owner.owner.columnAdapter.notifyDataSetChanged();
        owner.owner.hasUnsavedChanges = true;
    }

}
