/*
 * Flips the fragment's showChart flag, saves it under TAG plus "isShowChart", and hands the icon
 * and layout update to ChartToggleRunnable3 on the UI thread.
 */
package com.drateto.function.profitloss;

import android.view.View;

class ChartToggleClickListener3 implements View.OnClickListener {

    final ProfitLossFragment owner;

    ChartToggleClickListener3(ProfitLossFragment profitLossFragment) {
        owner = profitLossFragment;
    }

    @Override
    public void onClick(View v) {
        owner.showChart = !owner.showChart;

        owner.setBoolean(ProfitLossFragment.TAG + "isShowChart", owner.showChart);
        owner.activity.runOnUiThread(new ChartToggleRunnable3(this));
    }

}
