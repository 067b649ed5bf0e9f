/*
 * Positive-button listener for GubaRePostView dialogs; its onClick runs no code, so the button
 * only dismisses the dialog.
 */
package com.drateto.function;

import android.content.DialogInterface;

class RePostDialogClickListener implements DialogInterface.OnClickListener {
	RePostDialogClickListener(GubaRePostView inGubaRePostView) {
		rePostView = inGubaRePostView;
	}

	final GubaRePostView rePostView;

	public void onClick(DialogInterface d, int which) {

	}
}
