/*
 * Handles the yes answer of the unsaved-change dialog: it dismisses the dialog, saves the
 * selection, then pops the back stack whether or not the save succeeded.
 */
package com.drateto.function;

import android.content.DialogInterface;

class AppExecuteSaveExitDialogListener implements
		DialogInterface.OnClickListener {
	final AppExecuteBackListener parent;

	AppExecuteSaveExitDialogListener(AppExecuteBackListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.fragment.saveSetting();
		parent.fragment.getFragmentManager().popBackStack();
	}
}
