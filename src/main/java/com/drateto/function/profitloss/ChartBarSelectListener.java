/*
 * Reacts to a chosen bar index by marking that bar on the trend chart, storing it as the
 * fragment's selection and refreshing the chart adapter's rows.
 */
package com.drateto.function.profitloss;

import com.drateto.function.finance.chart.SeasonSelectListener;

class ChartBarSelectListener implements SeasonSelectListener {

    final ProfitLossFragment owner;

    ChartBarSelectListener(ProfitLossFragment profitLossFragment) {
        owner = profitLossFragment;
    }

    @Override
    public void onIndexSelected(int index) {
        owner.trendChart.setSelectBarItem(index);
        owner.trendChart.invalidate();

        owner.selectedItemIndex = index;
        owner.chartAdapter.notifyDataSetChanged();
    }
}
