/*
 * Turns the save result posted by AccountSaveCallback into UI feedback: msgSuccess shows the text
 * as a toast and leaves the screen through onBackPressed, msgError shows only a toast, and any
 * other code is ignored.
 */
package com.syterio;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AccountEditHandler extends Handler {
	final AccountEditFragment owner;
	AccountEditHandler(AccountEditFragment owner) {
		super();
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		if (msg.what == AccountEditFragment.msgSuccess) {
			String message = (String)msg.obj;
			Toast.makeText(owner.activity, message, Toast.LENGTH_SHORT).show();
			owner.activity.onBackPressed();
		} else if (msg.what == AccountEditFragment.msgError) {
			String error = (String)msg.obj;
			Toast.makeText(owner.activity, error, Toast.LENGTH_SHORT).show();
		}
	}
}
