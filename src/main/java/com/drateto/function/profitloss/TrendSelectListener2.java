package com.drateto.function.profitloss;

import com.drateto.function.finance.chart.SeasonSelectListener;

class TrendSelectListener2 implements SeasonSelectListener {

    final FinancialRatioFragment fragment;

    TrendSelectListener2(FinancialRatioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexSelected(int index) {
        // Chart highlight, stored index and list text are updated together so both views show the
        // same selection.
        fragment.trendView.setSelectBarItem(index);       // Set the index which you want to highlight
        fragment.trendView.invalidate();                   // Update the UI
        fragment.selectedTrendIndex = index;
        fragment.trendAdapter.notifyDataSetChanged();      // Update the text
    }
}
