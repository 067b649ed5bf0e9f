/*
 * Forwards drag-state changes from a chart widget straight to the controller's updateTime.
 */
package com.drateto.function;

import com.drateto.finance.chart.widget.OnDragStateListener;

class ChartOverlayAdapter implements OnDragStateListener {

	final ChartController host;

	ChartOverlayAdapter(ChartController ref) {
		host = ref;
	}

	@Override
	public void onDragStateChanged(boolean state) {
		host.updateTime(state);
	}
}
