/*
 * Applies a flipped chart/list choice: picks the switch icon from the fragment's showChart flag,
 * then posts message 0 so the fragment's handler reapplies data and view visibility.
 */
package com.drateto.function.profitloss;

import com.drateto.function.DrawableRes;

class ChartSwitchRunnable implements Runnable {
    final ChartToggleListener owner;

    ChartSwitchRunnable(ChartToggleListener host) {
        this.owner = host;
    }
    @Override
    public void run() {
        if (this.owner.owner.showChart) {
            this.owner.owner.chartSwitch.setImageResource(DrawableRes.b_btn_swlist_small_n);
        } else {
            this.owner.owner.chartSwitch.setImageResource(DrawableRes.b_btn_swchart_small_n);
        }
        this.owner.owner.handler.sendEmptyMessage(0);
    }
}
