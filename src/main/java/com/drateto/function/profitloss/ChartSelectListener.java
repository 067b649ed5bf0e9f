/*
 * Mirrors a season index picked through the chart adapter: it highlights that bar, redraws the
 * chart, stores the index as selectedChartIndex and refreshes the adapter's views.
 */
package com.drateto.function.profitloss;

import com.drateto.function.finance.chart.SeasonSelectListener;

class ChartSelectListener implements SeasonSelectListener {
	final StockCashFlowFragment screen;

	ChartSelectListener(StockCashFlowFragment stockCashFlowScreen) {
		this.screen = stockCashFlowScreen;
	}
	
	@Override
	public void onIndexSelected(int index) {
		screen. chartView.setSelectBarItem(index);
		screen. chartView.invalidate();
		screen. selectedChartIndex = index;
		screen. chartAdapter.notifyDataSetChanged();
	}
}
