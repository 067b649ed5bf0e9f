/*
 * No button of the back button's unsaved-changes dialog. It dismisses the dialog and leaves
 * without saving the dragged order.
 */
package com.drateto.function;

import android.content.DialogInterface;

class SaveDialogNoListener implements DialogInterface.OnClickListener {
	final BackClickListener14 owner;

	SaveDialogNoListener(final BackClickListener14 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		this.owner.owner.getFragmentManager().popBackStack();

	}

}
