package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

import com.drateto.function.DrawableRes;

/** 成長能力 tab click */
class GrowTabClick implements View.OnClickListener {

	private final OperatingCapacityFragment owner;

	GrowTabClick(OperatingCapacityFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.theIncomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
		owner.theIncomeButton.setTextColor(0xFFE1E1E1);
		owner.theYearButton.setTextColor(0xFFA3AEB2);
		owner.theYearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		owner.theCashButton.setTextColor(0xFFA3AEB2);
		owner.theCashButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		owner.iconBackground.setVisibility(View.VISIBLE);
		// lastTabIndex is set to 0 just before the check below, so a loaded sheet is always
		// reused.
		owner.lastTabIndex = 0;
		owner.selectedSeason = 0;
		owner.tabIndex = 0;
		owner.setInt(OperatingCapacityFragment.TAG + "upTabIndex", owner.tabIndex);
		// Reset to -1 so a bar index from the earlier tab does not carry over.
		owner.selectedChartIndex = -1;
		// A missing key yields "", which split turns into a one-element array.
		owner.operatingSubjects = owner.configProps.getProperty("STOCK_OPERATING_CAPACITY_GROW", "").split(",");
		Message msg = owner.handler.obtainMessage();
		if (owner.lastTabIndex == 0 && owner.balanceSheet != null) {
			msg.obj = owner.balanceSheet;
			msg.what = 0;
			owner.handler.sendMessage(msg);
		} else if (com.drateto.variable.object.AppState.isUseRdx()) {
			owner.requestBalanceSheet();
		} else {
			owner.requestOperatingList();
		}
	}
}
