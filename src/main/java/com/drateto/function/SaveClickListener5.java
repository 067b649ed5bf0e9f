/*
 * Handles the action-bar save button by calling saveColumns, which stores the order, clears
 * changed and shows a toast while the screen stays open.
 */
package com.drateto.function;

import android.util.Log;
import android.view.View;

class SaveClickListener5 implements View.OnClickListener
{
	final FinanceColumnSettingFragment fragment;
	SaveClickListener5(FinanceColumnSettingFragment von)
	{
		fragment = von;
	}
	
	public void onClick(View view)
	{
		if (FinanceColumnSettingFragment.DEBUG)
			Log.d("FinanceListColumnSetting", fragment.props.getProperty("SAVE", ""));

		fragment.saveColumns();
	}
}
