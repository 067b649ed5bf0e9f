/*
 * Applies UI updates for the fragment, keyed by message code. Code 0 redraws the chart, list and
 * ratio data from a balance sheet; code 1 relayouts after the chart/list toggle; code 2 syncs the
 * list and chart with a picked bar. Listeners and network callbacks set shared fields on the
 * fragment before posting a code, so this reads fragment state rather than message arguments,
 * except for the sheet in code 0.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.variable.object.nativeafter.NativeBalanceSheet;
import com.drateto.variable.object.nativeafter.NativeProfitLossItem;

import java.util.ArrayList;

/** Main thread handler callback - 更新 UI */
class ViewUpdateHandlerCallback implements Handler.Callback {

	private final OperatingCapacityFragment owner;

	ViewUpdateHandlerCallback(OperatingCapacityFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				// A null object comes from failed or closed requests; only the content area is
				// shown, and the previous chart and list stay as they were.
				if (msg.obj != null) {
					NativeBalanceSheet bs = (NativeBalanceSheet) msg.obj;
					// The cached sheet, not the message's, decides: if the cache is empty, the
					// no-data label is shown and nothing is drawn.
					if (owner.balanceSheet == null) {
						owner.contentLayout.setVisibility(View.GONE);
						owner.noDataLabel.setVisibility(View.VISIBLE);
						return true;
					}
					owner.contentLayout.setVisibility(View.VISIBLE);
					owner.noDataLabel.setVisibility(View.GONE);
					// cpacityItemIndex must index into capacityItems; below it picks the
					// unit-quarter series at 0 and the total series otherwise.
					owner.spinnerItemText.setText(owner.capacityItems[owner.cpacityItemIndex]);
					owner.updateSeasonTitles();
					// Tab 0 draws pic_* in mode 0, tab 1 rate_* in mode 1, and any other tab
					// list_* in mode 2. tableColors needs an entry per tabIndex. For tabs 0 and 1
					// the unit-quarter series comes from the message sheet, and every other series
					// comes from the cache.
					if (owner.tabIndex == 0) {
						if (owner.cpacityItemIndex == 0) {
							owner.chartView.loadProfitLossModes(bs.pic_unit_q, owner.tableColors[owner.tabIndex], 0);
							owner.chartView.postInvalidate();
						} else {
							owner.chartView.loadProfitLossModes(owner.balanceSheet.pic_total, owner.tableColors[owner.tabIndex], 0);
							owner.chartView.postInvalidate();
							owner.trendLayout.setVisibility(View.VISIBLE);
						}
						owner.chartView.setSelectLineIndex(owner.selectedChartIndex);
					} else if (owner.tabIndex == 1) {
						if (owner.cpacityItemIndex == 0) {
							owner.chartView.loadProfitLossModes(bs.rate_unit_q, owner.tableColors[owner.tabIndex], 1);
							owner.chartView.postInvalidate();
							owner.trendLayout.setVisibility(View.VISIBLE);
						} else {
							owner.chartView.loadProfitLossModes(owner.balanceSheet.rate_total, owner.tableColors[owner.tabIndex], 1);
							owner.chartView.postInvalidate();
							owner.trendLayout.setVisibility(View.VISIBLE);
						}
						owner.chartView.setSelectLineIndex(owner.selectedChartIndex);
					} else {
						if (owner.cpacityItemIndex == 0) {
							owner.chartView.loadProfitLossModes(owner.balanceSheet.list_unit_q, owner.tableColors[owner.tabIndex], 2);
							owner.chartView.postInvalidate();
						} else {
							owner.chartView.loadProfitLossModes(owner.balanceSheet.list_total, owner.tableColors[owner.tabIndex], 2);
							owner.chartView.postInvalidate();
						}
						owner.chartView.setSelectLineIndex(owner.selectedChartIndex);
					}
					// The adapter is set again on every redraw, before its items are replaced.
					owner.listView.setAdapter(owner.chartAdapter);
					if (owner.balanceSheet != null) {
						ArrayList<NativeProfitLossItem> displayItems = owner.getDisplayItems(owner.balanceSheet);
						owner.chartAdapter.setItems(displayItems);
						owner.chartAdapter.notifyDataSetChanged();
						owner.chartAdapter.notifyDataSetInvalidated();
					}
					// A fresh SelectIndexListener on each redraw lets list picks move the chart's
					// selected bar.
					owner.chartAdapter.setSelectListener(new SelectIndexListener(owner));
					owner.chartView.invalidate();
					// In chart mode trendLayout is hidden even if a branch above showed it, and
					// only then does the ratio adapter receive the new sheet.
					if (owner.showChart) {
						owner.trendLayout.setVisibility(View.GONE);
						owner.ratioAdapter.setData(bs);
						owner.ratioAdapter.notifyDataSetChanged();
					}
				} else {
					owner.contentLayout.setVisibility(View.VISIBLE);
					owner.noDataLabel.setVisibility(View.GONE);
				}
				return true;

			// Sent by ChartToggleRunnable: chart mode hides trendLayout, list mode shows it, and
			// the ratio adapter refreshes either way.
			case 1:
				if (owner.showChart) {
					owner.trendLayout.setVisibility(View.GONE);
				} else {
					owner.trendLayout.setVisibility(View.VISIBLE);
				}
				owner.ratioAdapter.notifyDataSetChanged();
				return true;

			// Sent after a chart item is touched; selectedChartIndex was set before sending and is
			// pushed to the adapter, list position and chart bar.
			case 2:
				owner.chartAdapter.setSelectedIndex(owner.selectedChartIndex);
				owner.chartAdapter.notifyDataSetInvalidated();
				owner.listView.setSelection(owner.selectedChartIndex);
				owner.chartView.setSelectBarItem(owner.selectedChartIndex);
				owner.chartView.invalidate();
				return true;
		}
		// Returning false for any other code lets the Handler's own handleMessage run.
		return false;
	}
}
