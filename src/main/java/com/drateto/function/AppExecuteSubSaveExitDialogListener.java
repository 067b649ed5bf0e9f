/*
 * Handles the yes answer of the sub screen's unsaved-change dialog: it dismisses the dialog, saves
 * the main and sub codes, then pops the back stack.
 */
package com.drateto.function;

import android.content.DialogInterface;

class AppExecuteSubSaveExitDialogListener implements
		DialogInterface.OnClickListener {
	final AppExecuteSubBackListener parent;

	AppExecuteSubSaveExitDialogListener(AppExecuteSubBackListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.fragment.saveSetting();
		parent.fragment.getFragmentManager().popBackStack();
	}
}
