/*
 * Handles the no answer of the sub screen's unsaved-change dialog: it dismisses the dialog and
 * pops the back stack, dropping the unsaved sub code.
 */
package com.drateto.function;

import android.content.DialogInterface;

class AppExecuteSubDiscardExitDialogListener implements
		DialogInterface.OnClickListener {
	final AppExecuteSubBackListener parent;

	AppExecuteSubDiscardExitDialogListener(AppExecuteSubBackListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.fragment.getFragmentManager().popBackStack();
	}
}
