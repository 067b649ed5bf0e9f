/*
 * Dialog button handler for the cooperation detail page; a click only dismisses the dialog, and
 * nothing else happens.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DismissDialogListener10 implements DialogInterface.OnClickListener {
	
	final CooperationAreaDetail detail;
	
	DismissDialogListener10(CooperationAreaDetail detail)
	{
		this.detail = detail;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
