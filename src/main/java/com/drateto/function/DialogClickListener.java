/*
 * Positive-button listener for dialogs from GubaPostFragment.createDialog; its onClick runs no
 * code, so the button only dismisses the dialog.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {
	DialogClickListener(GubaPostFragment gubaPostFragment) {
		fragment = gubaPostFragment;
	}

	final GubaPostFragment fragment;

	public void onClick(DialogInterface d, int which) {

	}
}
