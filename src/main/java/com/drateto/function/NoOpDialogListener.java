/*
 * Dialog button listener for the time picker flow that takes no action on click.
 */
package com.drateto.function;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener{
	final TimePickerClickListener owner;

	NoOpDialogListener(TimePickerClickListener owner){
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
