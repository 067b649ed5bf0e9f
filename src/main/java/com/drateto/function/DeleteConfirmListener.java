/*
 * Deletes the selected product's row from TB_STOCK_PROFIT, choosing the open or the closed list by
 * tabIndex. It removes the product from that list only when the delete does not return -1, then
 * shows a result dialog whose OK reloads from the database.
 */
package com.drateto.function;

import android.content.DialogInterface;

import com.drateto.widget.text.DialogUtils;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final DeleteClickListener owner;

	DeleteConfirmListener(DeleteClickListener owner){

		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {

		dialogInterface.dismiss();

		// The id stays -1 when tabIndex is neither 0 nor 1. In that case the delete targets _id =
		// -1, and no list entry is removed whatever the result.
		int id = -1;

		if (owner.owner.tabIndex == 0) {

			id = owner.owner.openProducts.get(owner.owner.editIndex).getId();

		} else if(owner.owner.tabIndex == 1 ){

			id = owner.owner.closedProducts.get(owner.owner.editIndex).getId();
		}

		String wherePhrase = "_id = " + id;

		long r = owner.owner.database.delete("TB_STOCK_PROFIT", wherePhrase, (String[]) null);
		String msg = "";

		if (r != -1) {

			msg = owner.owner.props.getProperty("INVESTCALCULATING_BUTTON3_MSG_DEL_OK", "");

			if (owner.owner.tabIndex == 0) {

				owner.owner.openProducts.remove(owner.owner.editIndex);

			} else if (owner.owner.tabIndex == 1) {

				owner.owner.closedProducts.remove(owner.owner.editIndex);
			}

		} else {

			msg = owner.owner.props.getProperty("INVESTCALCULATING_BUTTON3_MSG_DEL_FAILE", "");
		}

		DialogUtils.createOkDialog(owner.owner.activity, msg, new RefreshListener(this)).show();
	}
}
