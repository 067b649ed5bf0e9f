/*
 * Dialog button handler that closes the dialog and then tells the owner's host to clear its data.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

	final InvestCalculatingFragment2 owner;

	DialogDismissListener(InvestCalculatingFragment2 owner){

		this.owner = owner;

	}

	@Override
	public void onClick(DialogInterface dialog, int id) {

		dialog.dismiss();
		owner.host.clearData();
	}
}
