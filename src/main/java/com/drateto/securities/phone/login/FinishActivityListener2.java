/*
 * Dialog button handler that closes the AgreeAuthorityActivity it was built with, whichever button
 * it is attached to.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class FinishActivityListener2 implements DialogInterface.OnClickListener {
	
	FinishActivityListener2(AgreeAuthorityActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
	
	private final AgreeAuthorityActivity activity;
}
