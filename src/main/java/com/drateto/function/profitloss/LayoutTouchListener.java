/*
 * Routes touches on the chart layout to the chart view. When a touch lands on a chart item, it
 * records the item's index and sends message 2, so the handler syncs the list and chart to it.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/** Layout touch listener - 處理圖表觸控事件 */
class LayoutTouchListener implements View.OnTouchListener {

	private final OperatingCapacityFragment owner;

	LayoutTouchListener(OperatingCapacityFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (OperatingCapacityFragment.DEBUG) Log.d(OperatingCapacityFragment.TAG, "layout onTouch");
		int chartIndex = owner.chartView.findTouchedItem(event);
		// findTouchedItem returns -1 when no item is hit, and the stored selection is then left
		// unchanged.
		if (chartIndex != -1) {
			owner.selectedChartIndex = chartIndex;
			Message msg = owner.handler.obtainMessage();
			msg.what = 2;
			owner.handler.sendMessage(msg);
		}
		// Every event still reaches the chart view, and its result decides whether further events
		// of this gesture come here.
		return owner.chartView.onTouchEvent(event);
	}
}
