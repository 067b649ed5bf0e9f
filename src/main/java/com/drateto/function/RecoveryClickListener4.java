/*
 * Handles the restore-default button by showing an alert dialog with a notification title and a
 * confirmation message. Its OK runs RecoveryConfirmListener3 and its cancel runs
 * RecoveryCancelListener3.
 */
package com.drateto.function;

import android.util.Log;
import android.view.View;

import com.drateto.widget.text.DialogUtils;

class RecoveryClickListener4 implements View.OnClickListener
{
	/**
	 * Both dialog listeners reach the fragment through this field via their owner reference.
	 */
	final FinanceColumnSettingFragment fragment;

	RecoveryClickListener4(FinanceColumnSettingFragment von)
	{
		fragment = von;
	}

	public void onClick(View view)
	{
		if (FinanceColumnSettingFragment.DEBUG)
			Log.d("FinanceListColumnSetting", fragment.props.getProperty("RECOVERY_DEFAULT"));

		DialogUtils.createDialogWithIntFields(fragment.activity,
		                                      android.R.drawable.ic_dialog_alert,
		                                      fragment.props.getProperty("MSG_NOTIFICATION"),
		                                      fragment.props.getProperty("FINANCE_LIST_COLUMN_CONFIGM_RECOVERY"),
		                                      fragment.props.getProperty("OK"),
		                                      new RecoveryConfirmListener3(this),
		                                      fragment.props.getProperty("CANCEL"),
		                                      new RecoveryCancelListener3(this)).show();
	}
}
