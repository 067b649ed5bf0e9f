/*
 * Handles a tap on the cash tab. It highlights the cash button, dims the income and year buttons,
 * and switches the fragment to tab index 2. It resets the shared selection state, then redraws
 * from the cached balance sheet or requests new data.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

import com.drateto.function.DrawableRes;

/** STOCK_OPERATING_CAPACITY_CASH tab click */
class CashTabClick implements View.OnClickListener {

	private final OperatingCapacityFragment owner;

	CashTabClick(OperatingCapacityFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.theCashButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
		owner.theCashButton.setTextColor(0xFFE1E1E1);
		owner.theIncomeButton.setTextColor(0xFFA3AEB2);
		owner.theIncomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		owner.theYearButton.setTextColor(0xFFA3AEB2);
		owner.theYearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		owner.iconBackground.setVisibility(View.VISIBLE);
		// lastTabIndex is zeroed before the data check at the end of this method.
		owner.lastTabIndex = 0;
		owner.selectedSeason = 0;
		// Tab 2 is saved under TAG + "upTabIndex", and ViewUpdateHandlerCallback reads tabIndex to
		// pick which balance-sheet series to draw.
		owner.tabIndex = 2;
		owner.setInt(OperatingCapacityFragment.TAG + "upTabIndex", owner.tabIndex);
		owner.selectedChartIndex = -1;
		// A missing key yields an empty string, which split turns into a one-element array holding
		// an empty string rather than an empty array.
		owner.operatingSubjects = owner.configProps.getProperty("STOCK_OPERATING_CAPACITY_CASH", "").split(",");
		Message msg = owner.handler.obtainMessage();
		// Since lastTabIndex was just set to 0, this turns only on whether a balance sheet is
		// cached; with one, it is redrawn without a new request.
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
