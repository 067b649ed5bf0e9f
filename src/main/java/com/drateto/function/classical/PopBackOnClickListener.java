/*
 * Dismisses the dialog, then saves the owner's columns, then pops the back stack. The settings are
 * therefore saved before the fragment leaves.
 */
package com.drateto.function.classical;

import android.content.DialogInterface;

class PopBackOnClickListener implements DialogInterface.OnClickListener {
	final TransactionDetailColumnSettingFragment owner;

	PopBackOnClickListener(TransactionDetailColumnSettingFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.saveColumns();
		owner.getFragmentManager().popBackStack();
	}

}
