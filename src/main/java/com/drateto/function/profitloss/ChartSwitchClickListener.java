/*
 * Click handler that flips the fragment's chart flag, saves it, and schedules the view switch on
 * the UI thread.
 */
package com.drateto.function.profitloss;

import android.view.View;

class ChartSwitchClickListener implements View.OnClickListener {

	ChartSwitchClickListener(DepositFragment host) {
		fragment = host;
	}

	final DepositFragment fragment;

	@Override
	public void onClick(View v) {
		fragment.showChart = !fragment.showChart;
		// The key matches the one onCreate reads back, so the stored mode is the starting mode
		// next time.
		fragment.setBoolean(DepositFragment.TAG + "isShowChart", fragment.showChart);

		
		fragment.activity.runOnUiThread(new DepositChartSwitchRunnable(this));
		
	}

}
