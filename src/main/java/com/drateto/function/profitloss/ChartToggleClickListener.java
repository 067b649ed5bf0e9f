/*
 * Flips the chart/list display flag and saves it under the fragment's TAG-prefixed key. It then
 * posts the icon update to the UI thread, where ChartToggleIconRunnable also sends the handler's
 * code 1 refresh.
 */
package com.drateto.function.profitloss;

import android.view.View;

class ChartToggleClickListener implements View.OnClickListener {
  final StockCashFlowFragment screen;

  ChartToggleClickListener(StockCashFlowFragment etnStockCashFlowFragment)
  {
    this.screen = etnStockCashFlowFragment;
  }
  @Override
  public void onClick(View v) {
    this.screen.isShowChart = (!this.screen.isShowChart);
    this.screen.setBoolean(StockCashFlowFragment.TAG + "isShowChart", this.screen.isShowChart);
    this.screen.activity.runOnUiThread(new ChartToggleIconRunnable(this));
  }
}
