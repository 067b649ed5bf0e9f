/*
 * Flips the fragment's showChart flag and saves it under TAG plus "isShowChart". It then posts
 * ToggleChartIconRunnable to the UI thread to change the icon and refresh the view.
 */
package com.drateto.function.profitloss;

import android.view.View;

class ToggleChartClickListener implements View.OnClickListener {

    final MonthlyIncomeFragment host;

    ToggleChartClickListener(MonthlyIncomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.showChart = !host.showChart;
        host.setBoolean(MonthlyIncomeFragment.TAG + "isShowChart", host.showChart);
        ToggleChartIconRunnable runnable = new ToggleChartIconRunnable(this);
        host.activity.runOnUiThread(runnable);
    }

}
