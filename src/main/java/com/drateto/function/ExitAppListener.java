/*
 * Ends the app: it finishes the activity, closes the exit popup, then stops the process with
 * System.exit(0).
 */
package com.drateto.function;

import android.view.View;

/**
 * 離開對話框監聽器
 */
class ExitAppListener implements View.OnClickListener{
	final PhoneNumberFragment owner;

	ExitAppListener(PhoneNumberFragment owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
		owner.activity.finish();
		owner.exitPopup.dismiss();
		System.exit(0);
	}
}
