/*
 * Cancel button of the restore-default dialog. It only dismisses, leaving columnOrder and the
 * unsaved flag unchanged.
 */
package com.drateto.function;

import android.content.DialogInterface;

class RecoveryCancelListener implements android.content.DialogInterface.OnClickListener {
	final RecoveryClickListener2 owner;

	RecoveryCancelListener(final RecoveryClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
