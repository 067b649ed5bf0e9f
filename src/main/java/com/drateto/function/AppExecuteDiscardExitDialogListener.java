/*
 * Handles the no answer of the unsaved-change dialog: it dismisses the dialog and pops the back
 * stack, dropping the unsaved selection.
 */
package com.drateto.function;

import android.content.DialogInterface;

class AppExecuteDiscardExitDialogListener implements
		DialogInterface.OnClickListener {
	final AppExecuteBackListener parent;

	AppExecuteDiscardExitDialogListener(AppExecuteBackListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.fragment.getFragmentManager().popBackStack();
	}
}
