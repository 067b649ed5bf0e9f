/*
 * Keeps chart and list in step when a row is picked through the list adapter. It marks the same
 * bar in the chart, redraws it, stores the index as the shared selection and refreshes the list.
 */
package com.drateto.function.profitloss;

import com.drateto.function.finance.chart.SeasonSelectListener;

/** Chart bar select listener - 同步圖表與列表選取 */
class SelectIndexListener implements SeasonSelectListener {

	private final OperatingCapacityFragment owner;

	SelectIndexListener(OperatingCapacityFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onIndexSelected(int index) {
		owner.chartView.setSelectBarItem(index);
		owner.chartView.invalidate();
		owner.selectedChartIndex = index;
		owner.chartAdapter.notifyDataSetChanged();
	}
}
