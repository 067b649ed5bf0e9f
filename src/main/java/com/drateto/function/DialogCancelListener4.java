package com.drateto.function;

import android.content.DialogInterface;

/**
 * dialog cancel of the delete-all confirmation of AlertConditionSettingFragment
 *
 */
class DialogCancelListener4 implements DialogInterface.OnCancelListener {
	final DeleteAllMessageClickListener owner;

	DialogCancelListener4(DeleteAllMessageClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
