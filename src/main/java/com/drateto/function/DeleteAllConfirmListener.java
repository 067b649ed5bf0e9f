/*
 * Deletes the TB_STOCK_PROFIT row of each closed product by its _id, then empties the in-memory
 * closed list and refreshes the adapters.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DeleteAllConfirmListener implements DialogInterface.OnClickListener {

	final DeleteAllClickListener owner;

	DeleteAllConfirmListener(DeleteAllClickListener owner){

		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {

		for (int index = 0; index < owner.owner.closedProducts.size(); index++) {

			long id = owner.owner.closedProducts.get(index).getId();
			String wherePhrase = "_id = " + id;

			long r = owner.owner.database.delete("TB_STOCK_PROFIT", wherePhrase, (String[]) null);

			// A result of -1 only prints a stack trace. The loop goes on to the next row, and the
			// list is still cleared afterwards.
			if (r == -1) {

				try {

					throw new Exception("Delete data id[" + id + "] failed");

				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		}

		owner.owner.closedProducts.clear();
		owner.owner.refreshAdapters();
	}
}
