/*
 * When the trend adapter reports a season pick, moves both charts and selectedChartIndex to that
 * index and redraws them. It then notifies the adapter so its rows reflect the new selection.
 */
package com.drateto.function.profitloss;

import com.drateto.function.finance.chart.SeasonSelectListener;

class TrendSelectListener implements SeasonSelectListener {
    final ProfitAbilityFragment owner;
    TrendSelectListener(ProfitAbilityFragment fragment) { owner = fragment; }

    @Override
    public void onIndexSelected(int index) {
        owner.trendChart.setSelectBarItem(index);
        owner.trendChart.invalidate();

        owner.profitRateChart.setSelectBarItem(index);
        owner.profitRateChart.invalidate();

        owner.selectedChartIndex = index;
        owner.trendAdapter.notifyDataSetChanged();
    }
}
