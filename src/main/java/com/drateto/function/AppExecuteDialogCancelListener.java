/*
 * Cancelling the unsaved-change dialog dismisses it and pops the back stack without saving, so
 * cancelling acts like answering no.
 */
package com.drateto.function;

import android.content.DialogInterface;

class AppExecuteDialogCancelListener implements DialogInterface.OnCancelListener {
	final AppExecuteBackListener parent;

	AppExecuteDialogCancelListener(AppExecuteBackListener parent ) {
		this.parent = parent;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		parent.fragment.getFragmentManager().popBackStack();
	}
}
