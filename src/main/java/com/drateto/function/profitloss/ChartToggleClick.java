/*
 * Flips between chart and list display on tap and saves the choice under TAG + "isShowChart". It
 * then posts ChartToggleRunnable to the UI thread to update the icon and layout.
 */
package com.drateto.function.profitloss;

import android.view.View;

/** Chart/list toggle click - 切換圖表與列表顯示 */
class ChartToggleClick implements View.OnClickListener {

	/**
	 * Not private, because ChartToggleRunnable reaches the fragment through this field.
	 */
	final OperatingCapacityFragment owner;

	ChartToggleClick(OperatingCapacityFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showChart = !owner.showChart;
		owner.setBoolean(OperatingCapacityFragment.TAG + "isShowChart", owner.showChart);
		owner.activity.runOnUiThread(new ChartToggleRunnable(this));
	}
}
