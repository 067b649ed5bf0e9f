/*
 * Dialog button handler that dismisses the dialog and then calls onBackPressed on the activity
 * reached through the parent's owner.
 */
package com.drateto.function;

import android.content.DialogInterface;

class BackPressedDialogListener implements DialogInterface.OnClickListener{

	final ExitConfirmClickListener parent;

	BackPressedDialogListener( ExitConfirmClickListener parent ) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.owner.activity.onBackPressed();
	}
}
