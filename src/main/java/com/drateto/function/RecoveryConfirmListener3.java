/*
 * Confirms restoring defaults: it replaces the fragment's columns with the default key list from
 * props and saves it at once, without leaving the screen.
 */
package com.drateto.function;

import android.content.DialogInterface;

class RecoveryConfirmListener3 implements DialogInterface.OnClickListener
{
	final RecoveryClickListener4 owner;

	RecoveryConfirmListener3(RecoveryClickListener4 von)
	{
		owner = von;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();

		owner.fragment.columns = null;
		owner.fragment.columns = owner.fragment.props.getProperty("FINANCE_LIST_MANAGER_DEFAULT_COLUMN", "").split(",");
		owner.fragment.saveColumns();
	}
}
