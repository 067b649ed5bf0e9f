package com.drateto.function;

import android.content.Context;
import android.content.DialogInterface;

import com.drateto.function.util.AppHelper;

/**
 * Clears enableAfterService on the outer owner, then applies that setting through AppHelper before
 * dismissing the dialog.
 */
class CloseDialogListener implements DialogInterface.OnClickListener {
	final SwitchChangeListener2 owner;

	CloseDialogListener(SwitchChangeListener2 o) {
		this.owner = o;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.enableAfterService = false;
		AppHelper.applyAfterServiceSetting((Context) owner.owner.activity);
		dialog.dismiss();
	}
}
