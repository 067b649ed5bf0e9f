/*
 * OK on the retry notice posts message 3, so the handler builds a fresh password prompt;
 * cancelling that notice takes the same path.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class LoginNoticeOkRetryClick implements DialogInterface.OnClickListener {
	final LoginMessageHandler3 handler;

	LoginNoticeOkRetryClick(LoginMessageHandler3 handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int which) {
		handler.sendEmptyMessage(3);
	}
}
