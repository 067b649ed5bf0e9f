/*
 * Confirm handler for deleting the selected product on the current tab. It deletes the row from
 * TB_STOCK_PROFIT by _id. Only if that does not return -1 does it remove the item from the
 * matching in-memory list. It then shows an OK dialog with the outcome, whose button refreshes the
 * lists.
 */
package com.drateto.function;

import android.content.DialogInterface;

import com.drateto.widget.text.DialogUtils;

class DeleteConfirmDialogListener implements DialogInterface.OnClickListener {
    final DeleteConfirmClickListener owner;

    DeleteConfirmDialogListener(DeleteConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // On a tab other than 0 or 1, id stays -1, the delete targets _id = -1, and no list is
        // changed.
        int id = -1;
        if (this.owner.owner.currentTab == 0) {
            id = this.owner.owner.unrealizedProducts.get(this.owner.owner.selectedPosition).getId();
        } else if (this.owner.owner.currentTab == 1) {
            id = this.owner.owner.closedProducts.get(this.owner.owner.selectedPosition).getId();
        }
        String message;
        if (this.owner.owner.dbCP.delete("TB_STOCK_PROFIT", "_id = " + id, (String[]) null) != -1L) {
            message = this.owner.owner.props.getProperty("INVESTCALCULATING_BUTTON3_MSG_DEL_OK", "");
            if (this.owner.owner.currentTab == 0) {
                this.owner.owner.unrealizedProducts.remove(this.owner.owner.selectedPosition);
            } else if (this.owner.owner.currentTab == 1) {
                this.owner.owner.closedProducts.remove(this.owner.owner.selectedPosition);
            }
        } else {
            message = this.owner.owner.props.getProperty("INVESTCALCULATING_BUTTON3_MSG_DEL_FAILE", "");
        }
        DialogUtils.createOkDialog(this.owner.owner.activity, message, new RefreshAfterDeleteListener(this)).show();
    }
}
