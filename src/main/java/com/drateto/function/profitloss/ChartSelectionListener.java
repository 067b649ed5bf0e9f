/*
 * Applies a bar selection from the twelve-month adapter: it marks and redraws that bar on the year
 * chart, stores the index in the fragment and refreshes the adapter.
 */
package com.drateto.function.profitloss;

import com.drateto.function.finance.chart.OnItemSelectedListener;

class ChartSelectionListener implements OnItemSelectedListener
{
	final MonthlyIncomeFragment owner;

	ChartSelectionListener(MonthlyIncomeFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onItemSelected(int index)
	{
		owner.yearChartView.setSelectBarItem(index);
		owner.yearChartView.invalidate();
		owner.selectedBarIndex = index;
		owner.chartAdapter.notifyDataSetChanged();
	}
}
