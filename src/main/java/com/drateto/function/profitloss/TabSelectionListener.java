/*
 * Keeps the trend chart and the four-season list on the same selection: the chosen index
 * highlights that bar, the chart is redrawn, the index is stored as the fragment's selectIndex and
 * the list is refreshed.
 */
package com.drateto.function.profitloss;

import com.drateto.function.finance.chart.SeasonSelectListener;

class TabSelectionListener implements SeasonSelectListener {
    final BalanceSheetFragment fragment;

    TabSelectionListener(BalanceSheetFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override  // com.drateto.function.finance.chart.SeasonSelectListener
    public void onIndexSelected(int index) {
        fragment.trendChart.setSelectBarItem(index);
        fragment.trendChart.invalidate();
        fragment.selectIndex = index;
        fragment.fourSeasonAdapter.notifyDataSetChanged();
    }
}
