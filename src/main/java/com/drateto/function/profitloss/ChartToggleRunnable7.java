/*
 * Runs on the UI thread after the chart flag flips. It sets the toggle icon to match the
 * fragment's isShowChart, then sends message 0 so the handler shows or hides the chart layout.
 */
package com.drateto.function.profitloss;

import com.drateto.function.DrawableRes;

/**
 * Swaps the chart toggle icon and sends a message to refresh the UI.
 */
class ChartToggleRunnable7 implements Runnable {
    final ChartToggleClickListener6 toggleListener;
    ChartToggleRunnable7(ChartToggleClickListener6 toggleListener) { this.toggleListener = toggleListener; }

    @Override
    public void run() {
        if (toggleListener.fragment.isShowChart) {
            toggleListener.fragment.chartSwitchIcon.setImageResource(DrawableRes.b_btn_swchart_small_n);
        } else {
            toggleListener.fragment.chartSwitchIcon.setImageResource(DrawableRes.b_btn_swlist_small_n);
        }

        toggleListener.fragment.handler.sendEmptyMessage(0);
    }
}
