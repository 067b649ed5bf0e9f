/*
 * Answers yes in the back-key confirmation: it dismisses the dialog, saves the column order
 * through saveColumns and then pops the fragment off the back stack.
 */
package com.drateto.function;

import android.content.DialogInterface;

class SaveConfirmListener2 implements DialogInterface.OnClickListener
{
	final FinanceColumnSettingFragment fragment;

	SaveConfirmListener2(FinanceColumnSettingFragment columnSettingFragment)
	{
		fragment = columnSettingFragment;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		
		fragment.saveColumns();
		
		fragment.getFragmentManager().popBackStack();
	}
}
