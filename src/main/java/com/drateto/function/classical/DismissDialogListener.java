package com.drateto.function.classical;

import android.content.DialogInterface;

/**
 * Dialog button listener for MessageHandler's no-match dialog; whichever button is pressed, it
 * only dismisses the dialog.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {

	final MessageHandler owner;
	
	DismissDialogListener(final MessageHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
