/*
 * On click, marks the owning AlertConditionFragment's config as coming from alert setting, opens a
 * popup and keeps it in owner.popupWindow, then registers a new StockAlertClickListener on
 * AlertSettingSearchView.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.financelist.AlertSettingSearchView;
import com.drateto.function.util.PopupWindowHelper;

class AlertSettingClickListener implements View.OnClickListener
{
	AlertSettingClickListener(AlertConditionFragment alertConditionFragment)
	{
		this.owner = alertConditionFragment;
	}

	@Override
	public void onClick(View v)
	{
		owner.config.putBoolean("IsFromAlertSetting", true);
		owner.popupWindow = PopupWindowHelper.showPopup(owner.activity, owner.host, owner.config, owner.dataListener);
		AlertSettingSearchView.setListener(new StockAlertClickListener(this));
	}
	
	final AlertConditionFragment owner;
}
