/*
 * Runs when the save dialog is cancelled, such as by the back key, and leaves the screen the same
 * way the cancel button does.
 */
package com.drateto.function;

import android.content.DialogInterface;

class AddCustomDismissListener implements DialogInterface.OnCancelListener {
	final AddCustomConfirmClickListener listener;

	AddCustomDismissListener(final AddCustomConfirmClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		this.listener.fragment.getFragmentManager().popBackStack();
	}
}
