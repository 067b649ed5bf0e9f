/*
 * Cancels the dialog whenever any of its buttons is clicked.
 */
package com.drateto.appwidget;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener
{
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
