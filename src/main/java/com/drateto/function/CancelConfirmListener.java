/*
 * Answers "no" in the back-key confirmation dialog: it dismisses the dialog and pops the fragment
 * off the back stack, leaving the reordered columns unsaved.
 */
package com.drateto.function;

import android.content.DialogInterface;

class CancelConfirmListener implements DialogInterface.OnClickListener
{
	final FinanceColumnSettingFragment fragment;

	CancelConfirmListener(FinanceColumnSettingFragment von)
	{
		fragment = von;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		fragment.getFragmentManager().popBackStack();
	}

}
