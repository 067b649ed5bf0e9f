/*
 * Runs on the UI thread after the chart toggle. It sets the switch icon for the current mode, then
 * sends message 1; in ProfitLossMessageHandler2 that message shows or hides the trend layout by
 * showChart and redraws the table.
 */
package com.drateto.function.profitloss;

import com.drateto.function.DrawableRes;

class ChartToggleRunnable5 implements Runnable {
    final ChartToggleClickListener5 toggle;

    ChartToggleRunnable5(ChartToggleClickListener5 toggle) {
        this.toggle = toggle;
    }

    public void run() {
        if (toggle.page.showChart) {
            toggle.page.switchIcon.setImageResource(DrawableRes.b_btn_swlist_small_n);
        } else {
            toggle.page.switchIcon.setImageResource(DrawableRes.b_btn_swchart_small_n);
        }

        toggle.page.handler.sendEmptyMessage(1);
    }
}
