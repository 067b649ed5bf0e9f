/*
 * Toggles the fragment's chart-or-list mode on each tap and saves the choice under the fragment's
 * key. It then posts the icon update and redraw to the UI thread.
 */
package com.drateto.function.profitloss;

import android.view.View;

class ChartSwitchListener implements View.OnClickListener{

	final ChipFragment owner;
	ChartSwitchListener(ChipFragment owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View view) {
		if (owner.showChart) {
			owner.showChart = false;
		} else {
			owner.showChart = true;
		}
		owner.setBoolean(ChipFragment.TAG + "isShowChart", owner.showChart);

		owner.activity.runOnUiThread(new ChartSwitchRunnable2(this));

	}

}
