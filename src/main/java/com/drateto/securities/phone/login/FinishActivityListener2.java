package com.drateto.securities.phone.login;

import android.content.DialogInterface;

/**
 * Dialog button that closes AgreeAuthorityActivity, whichever button was pressed.
 */
class FinishActivityListener2 implements DialogInterface.OnClickListener {
	
	FinishActivityListener2(AgreeAuthorityActivity paramAgreeAuthorityActivity) {
		this.activity = paramAgreeAuthorityActivity;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		activity.finish();
	}
	
	private final AgreeAuthorityActivity activity;
}
