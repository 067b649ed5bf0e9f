/*
 * Applies a showChart change on the UI thread: it picks the switch icon for the new flag value,
 * then sends message 1 so the fragment's handler hides or shows the trend layout.
 */
package com.drateto.function.profitloss;

import com.drateto.function.DrawableRes;

class ChartToggleRunnable3 implements Runnable {

    final ChartToggleClickListener3 owner;

    ChartToggleRunnable3(ChartToggleClickListener3 listener) {
        owner = listener;
    }

    @Override
    public void run() {
        if (owner.owner.showChart) {
            owner.owner.switchIcon.setImageResource(DrawableRes.b_btn_swlist_small_n);
        } else {
            owner.owner.switchIcon.setImageResource(DrawableRes.b_btn_swchart_small_n);
        }

        owner.owner.messageHandler.sendEmptyMessage(1);
    }
}
