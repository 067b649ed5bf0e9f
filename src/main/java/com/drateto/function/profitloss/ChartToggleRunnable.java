/*
 * Runs on the UI thread after a chart/list toggle. It sets the switch icon to offer the other
 * mode, then sends message 1, which ViewUpdateHandlerCallback turns into hiding or showing
 * trendLayout.
 */
package com.drateto.function.profitloss;

import com.drateto.function.DrawableRes;

/** Chart toggle runnable */
class ChartToggleRunnable implements Runnable {

	private final ChartToggleClick owner;

	ChartToggleRunnable(ChartToggleClick owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// showChart was already flipped by ChartToggleClick, so true here shows the list icon.
		if (owner.owner.showChart) {
			owner.owner.switchIcon.setImageResource(DrawableRes.b_btn_swlist_small_n);
		} else {
			owner.owner.switchIcon.setImageResource(DrawableRes.b_btn_swchart_small_n);
		}
		owner.owner.handler.sendEmptyMessage(1);
	}
}
