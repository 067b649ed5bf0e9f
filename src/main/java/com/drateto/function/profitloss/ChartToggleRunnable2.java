/*
 * Runs on the UI thread after the chart/list toggle. It swaps the switch icon to match showChart,
 * then sends message 1 so that ProfitLossHandler shows or hides the chart layouts.
 */
package com.drateto.function.profitloss;

import com.drateto.function.DrawableRes;

class ChartToggleRunnable2 implements Runnable {
    final ChartToggleClickListener2 owner;

    ChartToggleRunnable2(ChartToggleClickListener2 owner) {
        this.owner = owner;
    }

    public void run() {
        if (owner.owner.showChart)
            owner.owner.switchIcon.setImageResource(DrawableRes.b_btn_swlist_small_n);
        else {
            owner.owner.switchIcon.setImageResource(DrawableRes.b_btn_swchart_small_n);
        }

        owner.owner.uiHandler.sendEmptyMessage(1);
    }
}
