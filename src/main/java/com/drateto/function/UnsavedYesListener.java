/*
 * Yes button of the back key's unsaved-changes dialog. It saves the order, which clears the
 * unsaved flag, then pops the back stack.
 */
package com.drateto.function;

import android.content.DialogInterface;

class UnsavedYesListener implements DialogInterface.OnClickListener {
	final RealizeCalcFragment owner;

	UnsavedYesListener(final RealizeCalcFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		this.owner.saveColumnOrder();
		this.owner.getFragmentManager().popBackStack();
	}

}
