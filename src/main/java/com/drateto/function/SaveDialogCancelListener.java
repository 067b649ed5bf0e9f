/*
 * Cancelling the back button's unsaved-changes dialog still leaves the screen, dropping the
 * dragged order without saving.
 */
package com.drateto.function;

import android.content.DialogInterface;

class SaveDialogCancelListener implements DialogInterface.OnCancelListener {
	final BackClickListener14 owner;

	SaveDialogCancelListener(final BackClickListener14 owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		dialog.dismiss();

		this.owner.owner.getFragmentManager().popBackStack();
	}

}
