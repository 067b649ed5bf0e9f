package com.drateto.function.profitloss;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class DepositChartTouchListener implements View.OnTouchListener {

	DepositChartTouchListener(DepositFragment host) {
		fragment = host;
	}

	final DepositFragment fragment;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (DepositFragment.DEBUG) {
			Log.d(DepositFragment.TAG, "layout onTouch");
		}

		// -1 means no bar was hit, and the previous selection is kept.
		int touchTarget = fragment.chartView.findTouchedItem(event);
		if (touchTarget != -1) {
			fragment.selectedRow = touchTarget;
		}

		// Message 2 scrolls the list to the selected row and then posts message 1 to highlight the
		// bar.
		fragment.handler.sendEmptyMessage(2);
		// Returns the chart's own result so its gestures keep working.
		return fragment.chartView.onTouchEvent(event);
	}

}
