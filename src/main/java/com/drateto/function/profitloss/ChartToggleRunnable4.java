/*
 * Runs on the UI thread after a chart toggle: it shows the list icon when the chart is now hidden
 * and the chart icon otherwise, then posts a redraw through the fragment's handler.
 */
package com.drateto.function.profitloss;

import com.drateto.function.DrawableRes;

class ChartToggleRunnable4 implements Runnable {
    final ChartToggleClickListener4 listener;

    ChartToggleRunnable4(ChartToggleClickListener4 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (!listener.fragment.showChart) {
            listener.fragment.switchIcon.setImageResource(DrawableRes.b_btn_swlist_small_n);
        } else {
            listener.fragment.switchIcon.setImageResource(DrawableRes.b_btn_swchart_small_n);
        }

        listener.fragment.uiHandler.sendEmptyMessage(0);
    }
}
