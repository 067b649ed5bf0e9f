/*
 * Sets the switch icon according to the new showChart value, then sends message 0. RefreshHandler
 * then rebuilds the view and hides the header layouts while showChart is true.
 */
package com.drateto.function.profitloss;

import com.drateto.function.DrawableRes;

class ToggleChartIconRunnable implements Runnable {

    /**
     * The fragment is reached through the click listener's own host field, hence host.host.
     */
    final ToggleChartClickListener host;

    ToggleChartIconRunnable(ToggleChartClickListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.host.showChart) {
            host.host.switchIcon.setImageResource(DrawableRes.b_btn_swlist_small_n);
        } else {
            host.host.switchIcon.setImageResource(DrawableRes.b_btn_swchart_small_n);
        }
        host.host.handler.sendEmptyMessage(0);
    }

}
