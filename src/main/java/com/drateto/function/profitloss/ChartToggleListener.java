/*
 * Flips showChart when the switch area is clicked, stores the choice, and hands the icon refresh
 * to ChartSwitchRunnable.
 */
package com.drateto.function.profitloss;

import android.view.View;

class ChartToggleListener implements View.OnClickListener {
    final DividendFragment owner;

    ChartToggleListener(DividendFragment host) {
        this.owner = host;
    }

    public void onClick(View view) {
        this.owner.showChart = !this.owner.showChart;
        // This is the same key that onCreate reads, so the chosen mode survives recreation.
        this.owner.setBoolean(DividendFragment.TAG + "isShowChart", this.owner.showChart);
        this.owner.activity.runOnUiThread(new ChartSwitchRunnable(this));
    }
}
