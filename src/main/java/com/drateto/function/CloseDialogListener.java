package com.drateto.function;

import android.content.Context;
import android.content.DialogInterface;

import com.drateto.function.util.AppHelper;

/**
 * Clears pushEnabled on the outer owner, then saves the conditions with it before
 * dismissing the dialog.
 */
class CloseDialogListener implements DialogInterface.OnClickListener {
	final SwitchChangeListener2 owner;

	CloseDialogListener(SwitchChangeListener2 o) {
		this.owner = o;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.pushEnabled = false;
		owner.owner.saveConditions();
		dialog.dismiss();
	}
}
