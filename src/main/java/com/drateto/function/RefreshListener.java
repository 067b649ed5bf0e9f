/*
 * OK handler for the delete result dialog. It reloads products from the database and refreshes the
 * adapters whether or not the delete succeeded.
 */
package com.drateto.function;

import android.content.DialogInterface;

class RefreshListener implements DialogInterface.OnClickListener {

	final DeleteConfirmListener owner;

	RefreshListener(DeleteConfirmListener owner){

		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {

		owner.owner.owner.reloadFromDatabase();
		owner.owner.owner.refreshAdapters();
	}
}
