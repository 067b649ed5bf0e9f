/*
 * Cancelling the retry notice from message 4 posts message 3 to the same handler, which builds the
 * admin password prompt again.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class LoginNoticeCancelListener implements DialogInterface.OnCancelListener {
	final LoginMessageHandler3 handler;

	LoginNoticeCancelListener(LoginMessageHandler3 handler) {
		this.handler = handler;
	}

	public void onCancel(DialogInterface dialog) {
		handler.sendEmptyMessage(3);
	}
}
