/*
 * Runs when the restore dialog is cancelled. It only dismisses and changes no column state.
 */
package com.drateto.function;

import android.content.DialogInterface;

class RecoveryDismissListener implements android.content.DialogInterface.OnCancelListener {
	final RecoveryClickListener2 owner;

	RecoveryDismissListener(final RecoveryClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		dialog.dismiss();
	}
}
