/*
 * Cancelling the restore-defaults dialog only dismisses it, so the current channel layout and the
 * back stack stay unchanged.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DismissCancelListener2 implements DialogInterface.OnCancelListener {
	final RecoverDefaultClickListener listener;

	DismissCancelListener2(final RecoverDefaultClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		dialog.dismiss();
	}
}
