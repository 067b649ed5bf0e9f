/*
 * Flips whether the portfolio screen shows its chart, stores the new flag under the key onCreate
 * reads back, and hands the icon swap to the UI thread.
 */
package com.drateto.function.profitloss;

import android.view.View;

class ChartToggleClickListener4 implements View.OnClickListener {
    final PortfolioMonthFragment fragment;

    ChartToggleClickListener4(PortfolioMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showChart = !fragment.showChart;
        fragment.setBoolean(PortfolioMonthFragment.TAG + "isShowChart", fragment.showChart);
        fragment.activity.runOnUiThread(new ChartToggleRunnable4(this));
    }
}
