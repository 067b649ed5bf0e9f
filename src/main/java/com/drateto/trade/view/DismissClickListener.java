package com.drateto.trade.view;

import android.content.DialogInterface;

/**
 * Closes the alert that MessageHandler opens for what 1.
 */
class DismissClickListener implements DialogInterface.OnClickListener {
	final MessageHandler handler;

	DismissClickListener(MessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
