/*
 * Switches the screen to the list tab. It restyles the two tab buttons, hides the icon background,
 * resets percent mode and the subject and chart selections, and attaches listAdapter. Row labels
 * are reloaded from the comma-separated STOCK_CASH_FLOW_LIST property. It then repaints from
 * loaded data or requests it.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.variable.object.AppState;

class ListTabClickListener implements View.OnClickListener {

	final StockCashFlowFragment screen;

	ListTabClickListener(StockCashFlowFragment etnStockCashFlowFragment) {
		screen = etnStockCashFlowFragment;
	}

	@Override
	public void onClick(View v)
	{
		screen.yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
		screen.yearButton.setTextColor(-1973791);

		screen.incomeButton.setTextColor(-6050126);
		screen.incomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);

		screen.iconBackground.setVisibility(View.INVISIBLE);

		// Percent mode is set to 0 before the check below, so the profitLossAlt branch cannot run
		// here. A missing plain object leads to a request.
		screen.changeSubjectPercent = 0;
		screen.setInt(StockCashFlowFragment.TAG + "changeSubjectPercent", screen.changeSubjectPercent);
		screen.selectSubjectIndex = 0;

		// isUpTab must be false before the repaint, because the handler and CashFlowListAdapter
		// choose the down-tab lists from it.
		screen.isUpTab = false;
		screen.listView.setAdapter(screen.listAdapter);
		screen.setBoolean(StockCashFlowFragment.TAG + "upTabIndex", screen.isUpTab);
		screen.selectedChartIndex = -1;
		// Each comma-separated entry labels one row position in CashFlowListAdapter.
		screen.cashFlowPics = screen.configProps.getProperty("STOCK_CASH_FLOW_LIST", "").split(",");

		Message msg = screen.handler.obtainMessage();
		if ((screen.changeSubjectPercent == 0) && (screen.profitLoss != null)) {
			msg.obj = screen.profitLoss;
			msg.what = 0;
			screen.handler.sendMessage(msg);
		} else if ((screen.changeSubjectPercent == 1) && (screen.profitLossAlt != null)) {
			msg.obj = screen.profitLossAlt;
			msg.what = 0;
			screen.handler.sendMessage(msg);
		} else if (AppState.isUseRdx()) {
			screen.requestCashFlow();
		} else {
			screen.requestCashFlowSummary();
		}
	}
}
