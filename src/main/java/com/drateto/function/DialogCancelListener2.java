/*
 * When a dialog is cancelled it only dismisses it; this method does not use the stored
 * DeleteAllClickListener3 owner.
 */
package com.drateto.function;

import android.content.DialogInterface;

/**
 * dialog cancel
 *
 */
class DialogCancelListener2 implements DialogInterface.OnCancelListener {
	final DeleteAllClickListener3 owner;

	DialogCancelListener2(DeleteAllClickListener3 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
