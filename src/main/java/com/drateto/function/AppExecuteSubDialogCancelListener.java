/*
 * Cancelling the sub screen's unsaved-change dialog dismisses it and pops the back stack without
 * saving, like answering no.
 */
package com.drateto.function;

import android.content.DialogInterface;

class AppExecuteSubDialogCancelListener implements DialogInterface.OnCancelListener {
	final AppExecuteSubBackListener parent;

	AppExecuteSubDialogCancelListener(AppExecuteSubBackListener parent ) {
		this.parent = parent;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		parent.fragment.getFragmentManager().popBackStack();
	}
}
