/*
 * Dialog button handler that leaves the screen by calling the activity's onBackPressed, whichever
 * button was pressed.
 */
package com.drateto.function;

import android.content.DialogInterface;

class BackPressConfirmListener2 implements DialogInterface.OnClickListener {

	final AlertNotificationFragment2 fragment;

	BackPressConfirmListener2(AlertNotificationFragment2 fragment) {
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		fragment.activity.onBackPressed();
	}
}
