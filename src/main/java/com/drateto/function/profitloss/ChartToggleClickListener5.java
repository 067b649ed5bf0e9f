/*
 * Flips the page between chart and table display on tap and saves the choice under a key prefixed
 * with the page tag. It then hands the icon change and redraw to ChartToggleRunnable5 on the UI
 * thread.
 */
package com.drateto.function.profitloss;

import android.view.View;

class ChartToggleClickListener5 implements View.OnClickListener {
    final FinancialRatioFragment page;

    ChartToggleClickListener5(FinancialRatioFragment page) {
        this.page = page;
    }

    public void onClick(View view) {
        page.showChart = !page.showChart;
        page.setBoolean(FinancialRatioFragment.TAG + "isShowChart", page.showChart);
        page.activity.runOnUiThread(new ChartToggleRunnable5(this));
    }
}
