/*
 * Runs when the back-button confirmation dialog is cancelled: it dismisses the dialog and leaves
 * the screen without saving the column order.
 */
package com.drateto.function;

import android.content.DialogInterface;

class ExitDismissListener implements DialogInterface.OnCancelListener
{
	final BackClickListener53 owner;
	
	ExitDismissListener(BackClickListener53 von)
	{
		owner = von;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		dialog.dismiss();
		owner.fragment.getFragmentManager().popBackStack();
	}
}
