package com.drateto.function.profitloss;

import android.view.View;

/**
 * Listens on clicks of the chart toggle icon.
 * Flips and stores the chart visibility flag, then updates the icon on the UI thread.
 */
class ChartToggleClickListener6 implements View.OnClickListener {
    final SpNewLoanFragment fragment;
    ChartToggleClickListener6(SpNewLoanFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        fragment.isShowChart = !fragment.isShowChart;
        // Stored under the same key onCreate reads. When clicked on the UI thread, runOnUiThread
        // runs the swap at once.
        fragment.setBoolean(SpNewLoanFragment.TAG + "isShowChart", fragment.isShowChart);
        fragment.activity.runOnUiThread(new ChartToggleRunnable7(this));
    }
}
