/*
 * Confirm handler for delete-all. It deletes each closed product's row from TB_STOCK_PROFIT by _id
 * through the fragment's dbCP, then clears the closed list and refreshes the lists.
 */
package com.drateto.function;

import android.content.DialogInterface;


class DeleteAllConfirmListener2 implements DialogInterface.OnClickListener {
    final DeleteAllClickListener2 owner;

    DeleteAllConfirmListener2(DeleteAllClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        for (int index = 0; index < this.owner.owner.closedProducts.size(); index++) {
            long idx = this.owner.owner.closedProducts.get(index).getId();
            // A result of -1 counts as failure; the exception is thrown and caught on the spot,
            // which only prints its stack trace.
            if (this.owner.owner.dbCP.delete("TB_STOCK_PROFIT", "_id = " + idx, (String[]) null) == -1L) {
                // a failed row is only logged; the list is cleared regardless
                try {
                    throw new Exception("Delete data id[" + idx + "] failed");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        this.owner.owner.closedProducts.clear();
        this.owner.owner.refreshLists();
    }
}
