/*
 * Handles a tap on the trans tab. It highlights the year button, dims the income and cash buttons,
 * and switches the fragment to tab index 1. It resets the shared selection state, then redraws
 * from the cached balance sheet or requests new data.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

import com.drateto.function.DrawableRes;

/** STOCK_OPERATING_CAPACITY_TRANS tab click */
class TransTabClick implements View.OnClickListener {

	private final OperatingCapacityFragment owner;

	TransTabClick(OperatingCapacityFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.theYearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
		owner.theYearButton.setTextColor(0xFFE1E1E1);
		owner.theIncomeButton.setTextColor(0xFFA3AEB2);
		owner.theIncomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		owner.theCashButton.setTextColor(0xFFA3AEB2);
		owner.theCashButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		owner.iconBackground.setVisibility(View.VISIBLE);
		owner.lastTabIndex = 0;
		owner.selectedSeason = 0;
		// Tab 1 is persisted under TAG + "upTabIndex"; ViewUpdateHandlerCallback draws the rate_*
		// series in mode 1 for it.
		owner.tabIndex = 1;
		owner.setInt(OperatingCapacityFragment.TAG + "upTabIndex", owner.tabIndex);
		owner.selectedChartIndex = -1;
		// With the key absent, split of the empty default gives one empty subject, not zero
		// subjects.
		owner.operatingSubjects = owner.configProps.getProperty("STOCK_OPERATING_CAPACITY_TRANS", "").split(",");
		Message msg = owner.handler.obtainMessage();
		// lastTabIndex was zeroed just above, so a cached balance sheet is always reused and a
		// request is made only when none exists.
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
