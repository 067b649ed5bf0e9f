/*
 * Performs the fragment's screen updates for three message codes on the handler's looper. Code 0
 * carries a profit-loss object or null and repaints the whole screen: the content and no-data
 * visibility, the chart or list header for the current tab, and the adapter data for the current
 * percent mode. Code 1 shows or hides the trend area after the chart switch and refreshes the
 * list. Code 2 pushes selectedChartIndex into the chart adapter, the list position and the chart.
 * The tab, popup and network listeners send these codes after changing the fragment's shared
 * fields.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.variable.object.nativeafter.NativeProfitLoss;
import com.drateto.variable.object.nativeafter.NativeProfitLossItem;

import java.util.ArrayList;

class CashFlowMessageHandler implements Handler.Callback {

	final StockCashFlowFragment screen;

	CashFlowMessageHandler(StockCashFlowFragment etnStockCashFlowFragment) {
		screen = etnStockCashFlowFragment;
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		switch (msg.what) {
		// A null obj only shows the content layout. With an obj present, the no-data label appears
		// only when both the plain and percent objects are null.
		case 0:
			if (msg.obj != null) {
				NativeProfitLoss profitLoss = (NativeProfitLoss)msg.obj;

				if ((screen.profitLoss == null) && (screen.profitLossAlt == null)) {

					screen.contentLayout.setVisibility(View.GONE);
					screen.noDataLabel.setVisibility(View.VISIBLE);
				} else {

					screen.contentLayout.setVisibility(View.VISIBLE);
					screen.noDataLabel.setVisibility(View.GONE);

					screen.itemSpinnerText.setText(screen.itemSubjects[screen.selectFunctionItemIndex]);

					// Up tab: the season title is shown and the list item header hidden. The chart
					// is loaded only in plain mode (changeSubjectPercent 0). Function 0 charts
					// pic_unit_q of the message object; other functions chart pic_total of the
					// fragment's plain object.
					if (screen.isUpTab) {

						screen.fourSeasonTitleLayout.setVisibility(View.VISIBLE);
						screen.listItemLayout.setVisibility(View.GONE);

						if (screen.selectFunctionItemIndex == 0) {

							if ((screen.changeSubjectPercent == 0) && (profitLoss != null)) {
								screen.chartView.loadQuarterSummary(profitLoss.pic_unit_q, screen.chartColors);
							}
							screen.chartView.postInvalidate();
							screen.trendLayout.setVisibility(View.VISIBLE);
						} else {
							if ((screen.changeSubjectPercent == 0) && (screen.profitLoss != null))
								screen.chartView.loadQuarterSummary(screen.profitLoss.pic_total, screen.chartColors);
							screen.chartView.postInvalidate();
							screen.trendLayout.setVisibility(View.VISIBLE);
						}

						// Reapplies the stored selection after a reload; -1 means none.
						screen.chartView.setSelectLineIndex(screen.selectedChartIndex);

						// fourSeasonTimeIndex is the period chosen through PeriodPopupAdapter.
						screen.chartAdapter.setFilterMode(screen.fourSeasonTimeIndex);
					} else {

						screen.listItemLayout.setVisibility(View.VISIBLE);
						screen.fourSeasonTitleLayout.setVisibility(View.GONE);

						if (screen.selectFunctionItemIndex == 0) {
							screen.trendLayout.setVisibility(View.GONE);
							// The header labels take the quarter names of the three chosen items.
							// They are set only when clampSelectedIndexes returns true for the
							// list in use.
							if (screen.clampSelectedIndexes(profitLoss.list_unit_q)) {
								screen.q1Text.setText(profitLoss.list_unit_q.get(screen.item1Index).quarter);
								screen.q2Text.setText(profitLoss.list_unit_q.get(screen.item2Index).quarter);
								screen.itemQList.setText(profitLoss.list_unit_q.get(screen.item3Index).quarter);
							}
						} else {
							screen.trendLayout.setVisibility(View.GONE);
							if (screen.clampSelectedIndexes(profitLoss.list_total)) {
								screen.q1Text.setText(profitLoss.list_total.get(screen.item1Index).quarter);
								screen.q2Text.setText(profitLoss.list_total.get(screen.item2Index).quarter);
								screen.itemQList.setText(profitLoss.list_total.get(screen.item3Index).quarter);
							}
						}
					}

					// The adapter is reattached on every repaint. The percent slot uses the
					// two-argument setItemsAndPercent.
					if (screen.isUpTab) {
						ArrayList<NativeProfitLossItem> data;
						screen.listView.setAdapter(screen.chartAdapter);
						if ((screen.changeSubjectPercent == 0) && (screen.profitLoss != null)) {
							data = screen.getDisplayList(screen.profitLoss);
							screen.chartAdapter.setItems(data);
						} else if ((screen.changeSubjectPercent == 1) && (screen.profitLossAlt != null)) {
							data = screen.getDisplayList(screen.profitLossAlt);
							screen.chartAdapter.setItemsAndPercent(data, true);
						}
						screen.chartAdapter.notifyDataSetInvalidated();
					} else {
						if ((screen.changeSubjectPercent == 0) && (screen.profitLoss != null)) {
							screen.listAdapter.setData(screen.profitLoss);
						} else if ((screen.changeSubjectPercent == 1) && (screen.profitLossAlt != null)) {
							screen.listAdapter.setData(screen.profitLossAlt);
						}
						screen.listAdapter.notifyDataSetInvalidated();
					}

					// Chart mode hides the trend area even when a branch above made it visible.
					if (screen.isShowChart) {

						screen.trendLayout.setVisibility(View.GONE);
					}
				}
			} else {

				screen.contentLayout.setVisibility(View.VISIBLE);
				screen.noDataLabel.setVisibility(View.GONE);
			}

			return true;
		// Sent by ChartToggleIconRunnable after isShowChart flips.
		case 1:
			if (screen.isShowChart)
				screen.trendLayout.setVisibility(View.GONE);
			else {
				screen.trendLayout.setVisibility(View.VISIBLE);
			}
			screen.listAdapter.notifyDataSetChanged();
			return true;
		case 2:
			// Keeps the chart adapter, the list scroll position and the chart bar on the same
			// selectedChartIndex.
			screen.chartAdapter.setSelectedIndex(screen.selectedChartIndex);

			screen.chartAdapter.notifyDataSetInvalidated();
			screen.listView.setSelection(screen.selectedChartIndex);
			screen.chartView.setSelectBarItem(screen.selectedChartIndex);
			screen.chartView.invalidate();
			return true;
		}

		// Returning false leaves other codes to the Handler's own handleMessage.
		return false;
	}
}
