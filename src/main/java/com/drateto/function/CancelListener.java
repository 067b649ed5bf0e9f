/*
 * Cancel button handler for the delete-all confirmation dialog. It only dismisses the dialog, so
 * the closed products and the database are left untouched.
 */
package com.drateto.function;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {

	final DeleteAllClickListener owner;

	CancelListener(DeleteAllClickListener owner){

		this.owner = owner;

	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {

		dialogInterface.dismiss();
	}
}
