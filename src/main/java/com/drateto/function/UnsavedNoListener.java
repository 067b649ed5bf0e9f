/*
 * No button of the back key's unsaved-changes dialog. It dismisses the dialog and leaves without
 * saving the dragged order.
 */
package com.drateto.function;

import android.content.DialogInterface;

class UnsavedNoListener implements DialogInterface.OnClickListener {

	final RealizeCalcFragment owner;

	UnsavedNoListener(final RealizeCalcFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		this.owner.getFragmentManager().popBackStack();
	}

}
