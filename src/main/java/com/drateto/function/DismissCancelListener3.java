/*
 * Runs when the back-key confirmation dialog is cancelled rather than answered: it dismisses the
 * dialog and leaves the screen without saving.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DismissCancelListener3 implements DialogInterface.OnCancelListener
{
	final FinanceColumnSettingFragment fragment;

	DismissCancelListener3(FinanceColumnSettingFragment von)
	{
		fragment = von;
	}

	public void onCancel(DialogInterface dialog)
	{
		dialog.dismiss();
		fragment.getFragmentManager().popBackStack();
	}

}
