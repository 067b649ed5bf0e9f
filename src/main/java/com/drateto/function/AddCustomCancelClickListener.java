/*
 * Cancel button of the save dialog opened by AddCustomConfirmClickListener: it leaves the channel
 * grid screen by popping the back stack, without saving.
 */
package com.drateto.function;

import android.content.DialogInterface;

class AddCustomCancelClickListener implements DialogInterface.OnClickListener {
	final AddCustomConfirmClickListener listener;

	AddCustomCancelClickListener(final AddCustomConfirmClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		this.listener.fragment.getFragmentManager().popBackStack();
	}
}
