/*
 * Answers yes in the back-button confirmation: it dismisses the dialog, saves the column order,
 * then pops the back stack, so the order is stored before leaving.
 */
package com.drateto.function;

import android.content.DialogInterface;

class SaveAndExitListener implements DialogInterface.OnClickListener
{
	final BackClickListener53 owner;
	
	SaveAndExitListener(BackClickListener53 von)
	{
		owner = von;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		owner.fragment.saveColumns();
		owner.fragment.getFragmentManager().popBackStack();
	}
}
