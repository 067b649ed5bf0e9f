/*
 * Cancel listener that stores a NotificationDialogListener reference and takes no action when a
 * dialog is cancelled.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
	DialogCancelListener(NotificationDialogListener context) {
		fragment = context;
	}

	final NotificationDialogListener fragment;

	public void onCancel(DialogInterface dialog) {

	}

}
