/*
 * Answers "no" in the back-button confirmation dialog: it dismisses the dialog and pops the back
 * stack, leaving the reordered columns unsaved.
 */
package com.drateto.function;

import android.content.DialogInterface;

class ExitWithoutSavingListener implements DialogInterface.OnClickListener
{
	final BackClickListener53 owner;
	
	ExitWithoutSavingListener(BackClickListener53 von)
	{
		owner = von;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		owner.fragment.getFragmentManager().popBackStack();
	}
}
