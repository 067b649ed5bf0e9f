/*
 * Cancel button of the restore-defaults dialog: it only dismisses the dialog, so the layout and
 * the back stack stay as they are.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DismissClickListener5 implements DialogInterface.OnClickListener {
	final RecoverDefaultClickListener listener;

	DismissClickListener5(final RecoverDefaultClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
