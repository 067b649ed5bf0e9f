/*
 * Handles the action-bar back button of the column-setting screen. If the order has unsaved
 * changes, it shows a yes/no confirmation: yes saves and leaves, no leaves without saving, and
 * cancelling the dialog also leaves. With no changes it pops the back stack at once.
 */
package com.drateto.function;

import android.util.Log;
import android.view.View;

import com.drateto.widget.text.DialogUtils;

class BackClickListener53 implements View.OnClickListener
{
	final FinanceColumnSettingFragment fragment;

	BackClickListener53(FinanceColumnSettingFragment von)
	{
		fragment = von;
	}

	@Override
	public void onClick(View v)
	{
		// changed is set by each drag step in DragListener2 and cleared by saveColumns.
		if (fragment.changed)
		{
			DialogUtils.createConfirmDialogOnCancel(fragment.activity,
			                                        fragment.props.getProperty("CONFIRM_ADD_CUSTOMER", ""),
			                                        fragment.props.getProperty("YES", "是"),
			                                        new SaveAndExitListener(this),
			                                        fragment.props.getProperty("NO", "否"),
			                                        new ExitWithoutSavingListener(this),
			                                        new ExitDismissListener(this)).show();
		}
		else
		{
			if (FinanceColumnSettingFragment.DEBUG)
				Log.d("FinanceListColumnSetting", fragment.props.getProperty("BACK", ""));

			fragment.getFragmentManager().popBackStack();
		}
	}
}
