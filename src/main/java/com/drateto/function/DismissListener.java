/*
 * Cancel handler for the single-delete confirmation. It only dismisses the dialog, so nothing is
 * deleted and both lists stay unchanged.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

	final DeleteClickListener owner;

	DismissListener(DeleteClickListener owner){

		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {

		dialogInterface.dismiss();
	}
}
