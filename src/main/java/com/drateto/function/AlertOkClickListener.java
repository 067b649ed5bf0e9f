/*
 * Handles OK on the phone-number error dialog: it posts state 2 to the fragment's state handler,
 * then dismisses the dialog.
 */
package com.drateto.function;

import android.content.DialogInterface;

class AlertOkClickListener implements DialogInterface.OnClickListener {
	final SendCodeClickListener owner;

	AlertOkClickListener(SendCodeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.stateHandler.sendEmptyMessage(2);
		dialog.dismiss();
	}
}
