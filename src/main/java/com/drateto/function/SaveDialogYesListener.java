/*
 * Yes button of the back button's unsaved-changes dialog. The order is saved before the back stack
 * is popped, so it is stored before the screen goes away.
 */
package com.drateto.function;

import android.content.DialogInterface;

class SaveDialogYesListener implements DialogInterface.OnClickListener {
	final BackClickListener14 owner;

	SaveDialogYesListener(final BackClickListener14 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		this.owner.owner.saveColumnOrder();
		this.owner.owner.getFragmentManager().popBackStack();
	}

}
