/*
 * Button listener for the alert that AdHandler shows; it only dismisses the dialog it was called
 * for.
 */
package com.drateto.function.ads;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
	final AdHandler handler;
	
	DismissDialogListener(AdHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
