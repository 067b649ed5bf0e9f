/*
 * Dismisses the dialog whose button was pressed; ViewMessageHandler case 19 attaches it to its
 * close button.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
	final ViewMessageHandler owner;

	DismissDialogListener2(ViewMessageHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
