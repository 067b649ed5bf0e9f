/*
 * Handles a tap on one cash-flow list row. It records the row's position as the fragment's
 * selected chart line and repaints the chart. It then paints this row with the selected color and
 * refreshes the list, so getView repaints every row from selectedChartIndex.
 */
package com.drateto.function.profitloss;

import android.view.View;

class CashFlowItemClickListener implements View.OnClickListener {
  final int position;
  final CashFlowListAdapter adapter;

  CashFlowItemClickListener(CashFlowListAdapter cashflowListAdapter, int position)
  {
    this.adapter = cashflowListAdapter;
    this.position = position;
  }
  @Override
  public void onClick(View v) {
    CashFlowRowHolder holder = (CashFlowRowHolder)v.getTag();
    this.adapter.screen.chartView.setSelectLineIndex(this.position);
    this.adapter.screen.chartView.invalidate();
    this.adapter.screen.selectedChartIndex = this.position;
    v.setBackgroundColor(-14142665);
    this.adapter.screen.listAdapter.notifyDataSetChanged();
  }
}
