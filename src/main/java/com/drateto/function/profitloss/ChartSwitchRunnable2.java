/*
 * Runs on the UI thread after a toggle. It picks the icon that matches the new mode, then sends
 * message 0 so the handler re-renders the chart area.
 */
package com.drateto.function.profitloss;

import com.drateto.function.DrawableIds;

class ChartSwitchRunnable2 implements Runnable{

	final ChartSwitchListener listener;
	ChartSwitchRunnable2(ChartSwitchListener listener){
		this.listener=listener;
	}
	@Override
	public void run() {
		if (listener.owner.showChart) {
			listener.owner.chartSwitchIcon.setImageResource(DrawableIds.b_btn_swchart_small_n);
		} else {
			listener.owner.chartSwitchIcon.setImageResource(DrawableIds.b_btn_swlist_small_n);
		}
		listener.owner.handler.sendEmptyMessage(0);
	}

}
