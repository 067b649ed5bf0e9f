/*
 * Handles an arrow tap on a main-list row. It selects that row's code, ticks its box directly, and
 * asks the host to open the sub setting screen with a Config bundle of MenuCode, MenuName and
 * IsSame.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class AppExecuteSubMenuClickListener implements View.OnClickListener {

	final AppExecuteSettingAdapter adapter;

	final String code;

	final AppExecuteViewHolder holder;

	final int position;

	AppExecuteSubMenuClickListener(AppExecuteSettingAdapter adapter, String code,
								   AppExecuteViewHolder holder, final int position) {
		this.adapter = adapter;
		this.code = code;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.currentCode = code;

		holder.checkBox.setChecked(true);

		Bundle subConfig = new Bundle();
		subConfig.putString("FunctionType",
				"EventManager");
		subConfig.putString("FunctionEvent",
				"AppExcuteSettingSub");
		Bundle bundle = new Bundle();
		bundle.putString("MenuCode", code);
		bundle.putString("MenuName", adapter.fragment.menuNames[position]);
		// currentCode was just set, so IsSame is Y only when the tapped code matches the saved
		// one, ignoring case; the sub screen then loads its stored sub code instead of the first
		// entry.
		bundle.putString("IsSame", adapter.fragment.savedCode.equalsIgnoreCase( adapter.fragment.currentCode ) ? "Y": "N");
		subConfig.putBundle("Config", bundle);

		adapter.fragment.host.restoreState(subConfig);
	}

}
