/*
 * Cancelling the back key's unsaved-changes dialog still leaves the screen, dropping the unsaved
 * column order.
 */
package com.drateto.function;

import android.content.DialogInterface;

class UnsavedCancelListener implements DialogInterface.OnCancelListener {

	final RealizeCalcFragment owner;

	UnsavedCancelListener(final RealizeCalcFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		dialog.dismiss();
		this.owner.getFragmentManager().popBackStack();
	}

}
