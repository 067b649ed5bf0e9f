/*
 * Answers cancel in the restore-defaults dialog: it only dismisses the dialog, leaving the column
 * order and the changed flag untouched.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.util.Log;

class RecoveryCancelListener3 implements DialogInterface.OnClickListener
{
	final RecoveryClickListener4 owner;

	RecoveryCancelListener3(RecoveryClickListener4 von)
	{
		owner = von;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (FinanceColumnSettingFragment.DEBUG)
			Log.d("FinanceListColumnSetting", owner.fragment.props.getProperty("CANCEL"));

		dialog.dismiss();
	}
}
